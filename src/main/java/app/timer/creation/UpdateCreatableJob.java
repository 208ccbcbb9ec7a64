package app.timer.creation;

import e.k_2;

import na.l_2;

import app.coroutine.context.d_2;

import ra.e_2;
import ra.h_2;

import app.functional.p_2;

@e_2(c = "com.ixdatec.alarmob.ui.timer.creation.TimerCreationViewModel$updateCreatable$2", f = "TimerCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCreatableJob extends h_2 implements p_2 {
    public final TimerCreationViewModel viewModel;

    @Override
    public Object f(Object scope, Object continuation) {
        UpdateCreatableJob job = new UpdateCreatableJob(viewModel, (d_2) continuation);
        l_2 unit = l_2.a;
        job.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object result) {
        k_2.f(result);
        Integer hour = (Integer) viewModel.hour.d();
        // Unset fields count as 0. A zero duration or a missing video gives false. For example, 0
        // h 0 min 5 s with a video selected gives true.
        int hours = hour == null ? 0 : hour;
        Integer minute = (Integer) viewModel.minute.d();
        int minutes = minute == null ? 0 : minute;
        Integer second = (Integer) viewModel.second.d();
        int seconds = second == null ? 0 : second;
        TimerCreationViewModel timerCreationViewModel = viewModel;
        boolean creatable = true;
        if (!((hours + minutes + seconds > 0) && timerCreationViewModel.selectedVideo.d() != null)) {
            creatable = false;
        }
        timerCreationViewModel.running.l(creatable);
        return l_2.a;
    }

    public UpdateCreatableJob(TimerCreationViewModel timerCreationViewModel, d_2<? super UpdateCreatableJob> continuation) {
        super(2, (d_2) continuation);
        this.viewModel = timerCreationViewModel;
    }

    @Override
    public final d_2<l_2> k(Object value, d_2<?> continuation) {
        return (d_2<l_2>) (d_2) new UpdateCreatableJob(viewModel, (d_2) continuation);
    }
}
