/*
 * Recomputes whether an alarm can be created. The view model's enabled LiveData becomes true
 * exactly when its selectedVideo LiveData currently holds a video.
 */
package alarm.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that recomputes the view model's enabled flag; it never suspends, so invoke runs
 * invokeSuspend at once.
 */
@DebugMetadata(c = "com.ixdatec.alarmob.ui.alarm.creation.AlarmCreationViewModel$updateCreatable$2", f = "AlarmCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCreatableCoroutine extends SuspendLambda implements Function2 {

    public final AlarmCreationViewModel viewModel;

    public UpdateCreatableCoroutine(AlarmCreationViewModel viewModel, Continuation<? super UpdateCreatableCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new UpdateCreatableCoroutine(viewModel, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // A new instance is built on each call but shares the same view model, so repeated calls
        // just overwrite enabled with the current answer.
        UpdateCreatableCoroutine coroutine = new UpdateCreatableCoroutine(viewModel, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        AlarmCreationViewModel viewModel = this.viewModel;
        // A null or never-set selectedVideo gives false; setValue requires the main thread, so
        // this must run there.
        viewModel.enabled.setValue(viewModel.selectedVideo.getValue() != null);
        return Unit.INSTANCE;
    }
}
