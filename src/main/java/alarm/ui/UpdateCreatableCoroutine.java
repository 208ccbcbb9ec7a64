package alarm.ui;

/**
 * Coroutine body that recomputes the view model's enabled flag; it never suspends, so f runs n at
 * once.
 */
@ra.e_2(c = "com.ixdatec.alarmob.ui.alarm.creation.AlarmCreationViewModel$updateCreatable$2", f = "AlarmCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCreatableCoroutine extends ra.h_2 implements va.p_2 {

    public final AlarmCreationViewModel viewModel;

    public UpdateCreatableCoroutine(AlarmCreationViewModel viewModel, pa.d_2<? super UpdateCreatableCoroutine> completion) {
        super(2, (pa.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final pa.d_2<na.l_2> k(Object value, pa.d_2<?> completion) {
        return (pa.d_2<na.l_2>) (pa.d_2) new UpdateCreatableCoroutine(viewModel, (pa.d_2) completion);
    }

    @Override
    public Object f(Object p1, Object p2) {
        pa.d_2 completion = (pa.d_2) p2;
        UpdateCreatableCoroutine coroutine = new UpdateCreatableCoroutine(viewModel, completion);
        na.l_2 unit = na.l_2.a;
        coroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object o) {
        e.k_2.f(o);
        AlarmCreationViewModel viewModel = this.viewModel;
        // Create stays enabled only while a video is selected; with no selection, enabled becomes
        // false.
        viewModel.enabled.l(viewModel.selectedVideo.d() != null);
        return na.l_2.a;
    }
}
