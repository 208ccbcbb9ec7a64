package app.alarm.db;

import com.ixdatec.alarmob.model.Week;

import java.time.LocalTime;

/**
 * The columns AlarmDaoImpl writes to the alarm table. id 0 lets SQLite pick a fresh id. There is no
 * video count here: only alarm_view has one.
 */
public final class AlarmEntityInsert {
    public final long id;
    public final LocalTime time;
    public final boolean repeat;
    public final Week week;
    public final String videoTitle;
    public final String videoId;
    public final boolean enabled;
    public final boolean vibration;
    public final boolean useSystemVolume;
    public final int volume;
    public final boolean shuffle;

    public AlarmEntityInsert(long id, LocalTime time, boolean repeat, Week week, String videoTitle,
        String videoId, boolean enabled, boolean vibration, boolean useSystemVolume, int volume,
        boolean shuffle) {
        this.id = id;
        this.time = time;
        this.repeat = repeat;
        this.week = week;
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.enabled = enabled;
        this.vibration = vibration;
        this.useSystemVolume = useSystemVolume;
        this.volume = volume;
        this.shuffle = shuffle;
    }
}
