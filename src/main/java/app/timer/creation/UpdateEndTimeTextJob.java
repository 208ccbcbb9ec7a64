package app.timer.creation;

import e.k_2;

import na.l_2;

import app.coroutine.context.d_2;

import ra.e_2;
import ra.h_2;

import app.functional.p_2;

import y0.w_2;

import java.time.Clock;

@e_2(c = "com.ixdatec.alarmob.ui.timer.creation.TimerCreationViewModel$updateEndTimeText$2", f = "TimerCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateEndTimeTextJob extends h_2 implements p_2 {
    public final TimerCreationViewModel viewModel;

    @Override
    public Object f(Object scope, Object continuation) {
        UpdateEndTimeTextJob job = new UpdateEndTimeTextJob(viewModel, (d_2) continuation);
        l_2 unit = l_2.a;
        job.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object result) {
        k_2.f(result);
        w_2<String> mutableLiveData = viewModel.title;
        // The clock is read once per run, so the text reflects the moment this job ran.
        // timerOffFormat must consume the single formatted time argument.
        String format = String.format(viewModel.timerOffFormat, new Object[]{TimerCreationViewModel.DATE_TIME_FORMATTER.format(viewModel.computeEndTime(Clock.systemDefaultZone().instant()))});
        mutableLiveData.l(format);
        return l_2.a;
    }

    public UpdateEndTimeTextJob(TimerCreationViewModel timerCreationViewModel, d_2<? super UpdateEndTimeTextJob> continuation) {
        super(2, (d_2) continuation);
        this.viewModel = timerCreationViewModel;
    }

    @Override
    public final d_2<l_2> k(Object value, d_2<?> continuation) {
        return (d_2<l_2>) (d_2) new UpdateEndTimeTextJob(viewModel, (d_2) continuation);
    }
}
