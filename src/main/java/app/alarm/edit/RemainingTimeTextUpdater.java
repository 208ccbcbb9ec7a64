package app.alarm.edit;

import android.text.format.DateUtils;

import com.ixdatec.alarmob.model.Alarm;

import alarm.AlarmForm;

import eb.f0_2;

import java.util.Arrays;
import java.util.Objects;

import app.functional.p_2;

import y0.w_2;

@ra.e_2(c = "com.ixdatec.alarmob.ui.alarm.edit.AlarmTimeEditViewModel$updateRemainingTimeText$2", f = "AlarmTimeEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemainingTimeTextUpdater extends ra.h_2 implements p_2 {
    public final AlarmTimeEditViewModel viewModel;

    @Override
    public Object f(Object receiver, Object completion) {
        f0_2 coroutineScope = (f0_2) receiver;
        pa.d_2 continuation = (pa.d_2) completion;
        RemainingTimeTextUpdater updater = new RemainingTimeTextUpdater(viewModel, continuation);
        na.l_2 unit = na.l_2.a;
        updater.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object result) {
        e.k_2.f(result);
        AlarmTimeEditViewModel viewModel = this.viewModel;
        AlarmForm alarm = viewModel.buildAlarm();

        Objects.requireNonNull(viewModel);
        // A temporary Alarm with id 0, built only to compute the next firing time from the form's
        // current fields.
        Alarm toa = new Alarm(0L, alarm.time, alarm.repeat, alarm.week, null, null, alarm.videos, alarm.isEnabled, alarm.vibration, alarm.useSystemVolume,alarm.volume, alarm.shuffle);
        long nextFiringTime = toa.getNextFiringTime();

        AlarmTimeEditViewModel model = this.viewModel;
        w_2<String> title = model.getTitle();
        // Puts the relative span, such as "in 5 hours", into enabledFormat. The result is
        // published to title, which the fragment observes.
        String format = String.format(model.getEnabledFormat(), Arrays.copyOf(new Object[]{DateUtils.getRelativeTimeSpanString(nextFiringTime)}, 1));
        q2.a_2.f(format, "java.lang.String.format(this, *args)");
        title.l(format);
        return na.l_2.a;

    }

    public RemainingTimeTextUpdater( AlarmTimeEditViewModel viewModel,  pa.d_2<? super RemainingTimeTextUpdater> continuation) {
        super(2, (pa.d_2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final pa.d_2<na.l_2> k( Object value,  pa.d_2<?> continuation) {
        return (pa.d_2<na.l_2>) (pa.d_2)new RemainingTimeTextUpdater(viewModel, (pa.d_2) continuation);
    }
}
