package ads.internal;

import com.ixdatec.alarmob.model.Week;

/**
 * Stores a Week as its day bits (Week.toInt: Sunday 0x40 down to Saturday 0x01).
 */
public final class WeekConverter {
    public WeekConverter() {
    }

    public long fromWeek(Week week) {
        return week.toInt();
    }

    public Week toWeek(int bits) {
        return Week.Companion.fromInt(bits);
    }
}
