package alarm.ui;

import android.text.format.DateUtils;

import alarm.AlarmForm;

import com.ixdatec.alarmob.model.Alarm;

import java.util.Arrays;
import java.util.Objects;

/**
 * Coroutine body that rewrites the title with the time left until the alarm would next fire.
 */
@ra.e_2(c = "com.ixdatec.alarmob.ui.alarm.creation.AlarmCreationViewModel$updateRemainingTimeText$2", f = "AlarmCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemainingTimeTextCoroutine extends ra.h_2 implements va.p_2 {
    public final AlarmCreationViewModel viewModel;

    public RemainingTimeTextCoroutine(AlarmCreationViewModel viewModel, pa.d_2<? super RemainingTimeTextCoroutine> completion) {
        super(2, (pa.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final pa.d_2<na.l_2> k(Object value, pa.d_2<?> completion) {
        return (pa.d_2<na.l_2>) (pa.d_2) new RemainingTimeTextCoroutine(viewModel, (pa.d_2) completion);
    }

    @Override
    public Object f(Object p1, Object p2) {
        pa.d_2 completion = (pa.d_2) p2;
        RemainingTimeTextCoroutine coroutine = new RemainingTimeTextCoroutine(viewModel, completion);
        na.l_2 unit = na.l_2.a;
        coroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object o) {
        e.k_2.f(o);
        AlarmCreationViewModel viewModel = this.viewModel;
        AlarmForm alarmForm = AlarmCreationViewModel.buildAlarm(viewModel);
        Objects.requireNonNull(viewModel);

        // This Alarm is built with id 0 and two null fields only to compute the next firing time;
        // it is not stored.
        Alarm alarm = new Alarm(0L, alarmForm.time, alarmForm.repeat, alarmForm.week, null, null, alarmForm.videos, alarmForm.isEnabled, alarmForm.vibration, alarmForm.useSystemVolume, alarmForm.volume, alarmForm.shuffle);
        long nextFiringTime = alarm.getNextFiringTime();
        y0.w_2<String> title = viewModel.title;
        // The relative span is measured from the current time, so a firing time three hours ahead
        // gives text like "In 3 hours" inserted into enabledFormat.
        String format = String.format(viewModel.enabledFormat, Arrays.copyOf(new Object[]{DateUtils.getRelativeTimeSpanString(nextFiringTime)}, 1));
        q2.a_2.f(format, "java.lang.String.format(this, *args)");
        title.l(format);
        return na.l_2.a;
    }
}
