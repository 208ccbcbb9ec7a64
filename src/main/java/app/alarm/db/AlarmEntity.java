/*
 * Carries one read-only alarm row, including its video count. Every field is final, so any change
 * means building a new instance.
 */
package app.alarm.db;

import com.ixdatec.alarmob.model.Week;

import java.time.LocalTime;

/**
 * One row of alarm_view: the alarm's columns plus video_count, the number of videos linked to it
 * in alarm_video_junction.
 */
public final class AlarmEntity {
    public final long id;
    public final LocalTime time;
    public final boolean repeat;
    public final Week week;
    public final String videoTitle;
    public final String videoId;
    /**
     * AlarmEntityInsert has no matching field, so this value only comes back from a query and is
     * never written through an insert.
     */
    public final int videoCount;
    public final boolean enabled;
    public final boolean vibration;
    public final boolean useSystemVolume;
    public final int volume;
    public final boolean shuffle;

    /**
     * videoCount sits between videoId and enabled, so from that point on the argument order
     * differs from AlarmEntityInsert's by one slot.
     */
    public AlarmEntity(long id, LocalTime time, boolean repeat, Week week, String videoTitle,
        String videoId, int videoCount, boolean enabled, boolean vibration, boolean useSystemVolume,
        int volume, boolean shuffle) {
        this.id = id;
        this.time = time;
        this.repeat = repeat;
        this.week = week;
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoCount = videoCount;
        this.enabled = enabled;
        this.vibration = vibration;
        this.useSystemVolume = useSystemVolume;
        this.volume = volume;
        this.shuffle = shuffle;
    }
}
