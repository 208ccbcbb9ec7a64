package ads.internal;

import java.time.LocalTime;

/**
 * Stores an alarm time as ISO text ("07:05", "19:30:15"). The fields are zero-padded and written
 * from hours down, so the text sorts in time order, as ORDER BY time needs. Null stays null.
 */
public final class TimeConverter {
    public TimeConverter() {
    }

    public String fromTime(LocalTime time) {
        return time == null ? null : time.toString();
    }

    public LocalTime toTime(String text) {
        return text == null ? null : LocalTime.parse(text);
    }
}
