package alarm.ui;

import com.ixdatec.alarmob.model.Alarm;

/**
 * Placeholder callback that does nothing with the alarm it receives.
 */
public final class DefaultAlarmCreatedCallback extends wa.j_2 implements va.l_2 {
    public static final DefaultAlarmCreatedCallback INSTANCE = new DefaultAlarmCreatedCallback();

    @Override
    public Object invoke(Object o) {
        q2.a_2.g((Alarm) o, "it");
        return na.l_2.a;
    }

    public DefaultAlarmCreatedCallback() {
        super(1);
    }
}
