/*
 * Recomputes whether a timer can be started and stores the result in the view model's creatable
 * field, which the fragment's observer uses to enable the start button. invoke builds a fresh job,
 * runs its body at once on the calling thread and returns Unit.
 */
package app.timer.creation;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixdatec.alarmob.ui.timer.creation.TimerCreationViewModel$updateCreatable$2", f = "TimerCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCreatableJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerCreationViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object continuation) {
        UpdateCreatableJob job = new UpdateCreatableJob(viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Integer hour = viewModel.hour.getValue();
        // A field with no value yet counts as 0, so an unset view model still yields a number.
        int hours = hour == null ? 0 : hour;
        Integer minute = viewModel.minute.getValue();
        int minutes = minute == null ? 0 : minute;
        Integer second = viewModel.second.getValue();
        int seconds = second == null ? 0 : second;
        boolean creatable = true;
        // Creatable needs a positive total and a selected video. For example, 0 h 0 min 5 s with a
        // video gives true, while 0, 0, 0, or any time without a video, gives false.
        if (!((hours + minutes + seconds > 0) && viewModel.selectedVideo.getValue() != null)) {
            creatable = false;
        }
        viewModel.creatable.setValue(creatable);
        return Unit.INSTANCE;
    }

    public UpdateCreatableJob(TimerCreationViewModel timerCreationViewModel, Continuation<? super UpdateCreatableJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = timerCreationViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateCreatableJob(viewModel, (Continuation) continuation);
    }
}
