/*
 * Rebuilds the end time text. It takes the current instant from the system clock, asks the view
 * model for the resulting end time, formats that with the view model's shared formatter and
 * inserts it into the timerOffFormat pattern. invoke creates a new job and runs this body
 * directly, so the text is set on the calling thread before invoke returns.
 */
package app.timer.creation;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.time.Clock;

@DebugMetadata(c = "com.ixdatec.alarmob.ui.timer.creation.TimerCreationViewModel$updateEndTimeText$2", f = "TimerCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateEndTimeTextJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerCreationViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object continuation) {
        UpdateEndTimeTextJob job = new UpdateEndTimeTextJob(viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The clock is read on every run, so the shown end time is only as current as the last
        // update.
        viewModel.endTimeText.setValue(String.format(viewModel.timerOffFormat, TimerCreationViewModel.DATE_TIME_FORMATTER.format(viewModel.computeEndTime(Clock.systemDefaultZone().instant()))));
        return Unit.INSTANCE;
    }

    public UpdateEndTimeTextJob(TimerCreationViewModel timerCreationViewModel, Continuation<? super UpdateEndTimeTextJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = timerCreationViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateEndTimeTextJob(viewModel, (Continuation) continuation);
    }
}
