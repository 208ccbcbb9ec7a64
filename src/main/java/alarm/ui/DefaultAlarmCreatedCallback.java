/*
 * A one-argument callback that only checks its argument is non-null and returns Unit;
 * AlarmCreationFragment uses its single instance as the default onAlarmCreated.
 */
package alarm.ui;

import com.ixdatec.alarmob.model.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultAlarmCreatedCallback extends Lambda implements Function1 {
    public static final DefaultAlarmCreatedCallback INSTANCE = new DefaultAlarmCreatedCallback();

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Alarm) o, "it");
        return Unit.INSTANCE;
    }

    public DefaultAlarmCreatedCallback() {
        super(1);
    }
}
