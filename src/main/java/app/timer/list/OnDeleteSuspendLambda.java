/*
 * Coroutine body launched by TimerListViewModel.onDelete that publishes the timer on the view
 * model's timerDeleted event. It keeps the view model and timer it was built with, and create
 * copies both into a fresh instance for each start. invokeSuspend sets the event and returns
 * without suspending, so it finishes on its first resume.
 */
package app.timer.list;

import com.ixdatec.alarmob.model.Timer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(c="com.ixdatec.alarmob.ui.timer.list.TimerListViewModel$onDelete$1", f="TimerListViewModel.kt", l={}, m="invokeSuspend")
public final class OnDeleteSuspendLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final TimerListViewModel viewModel;
    public final Timer timer;

    public OnDeleteSuspendLambda(TimerListViewModel timerListViewModel, Timer timer, Continuation<? super OnDeleteSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = timerListViewModel;
        this.timer = timer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnDeleteSuspendLambda(this.viewModel, this.timer, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        TimerListViewModel timerListViewModel = this.viewModel;
        Timer timer = this.timer;
        new OnDeleteSuspendLambda(timerListViewModel, timer, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // setValue must run on the main thread; the view model scope's dispatcher provides that
        // when launched there.
        timerListViewModel.timerDeleted.setValue(timer);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine is resumed with a failure, so in that case the event is not
        // set.
        ResultKt.throwOnFailure(result);
        // The fragment's observer of timerDeleted reacts by asking the user to confirm the
        // deletion.
        this.viewModel.timerDeleted.setValue(this.timer);
        return Unit.INSTANCE;
    }
}
