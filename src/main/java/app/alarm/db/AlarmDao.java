/*
 * Declares the alarm data contract: a suspend-style listing and by-id lookup, Flow-returning
 * observers for the same two queries, and per-column updates and a delete that each target one
 * alarm id.
 */
package app.alarm.db;

import com.ixdatec.alarmob.model.Week;

import java.time.LocalTime;
import java.util.List;

import dao.BaseDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract class AlarmDao extends BaseDao {
    public AlarmDao() {
        super(1);
    }

    /**
     * Methods taking a Continuation and returning Object are Kotlin suspend functions seen from
     * Java: the Object is either the result or a suspension marker.
     */
    public abstract Object getAllAlarms(Continuation<? super List<AlarmEntity>> continuation);

    public abstract Flow<List<AlarmEntity>> observeAllAlarms();

    public abstract Object getAlarmById(long alarmId, Continuation<? super AlarmEntity> continuation);

    /**
     * The Flow variants take no Continuation; they produce values only once collected.
     */
    public abstract Flow<AlarmEntity> observeAlarmById(long alarmId);

    /**
     * Each update changes a single column of the alarm with the given id.
     */
    public abstract Object updateEnabled(long alarmId, boolean enabled, Continuation<? super Unit> continuation);

    public abstract Object updateVideoId(long alarmId, String videoId, Continuation<? super Unit> continuation);

    public abstract Object updateRepeat(long alarmId, boolean repeat, Continuation<? super Unit> continuation);

    public abstract Object updateShuffle(long alarmId, boolean shuffle, Continuation<? super Unit> continuation);

    public abstract Object updateUseSystemVolume(long alarmId, boolean useSystemVolume, Continuation<? super Unit> continuation);

    public abstract Object updateTime(long alarmId, LocalTime time, Continuation<? super Unit> continuation);

    public abstract Object updateVibration(long alarmId, boolean vibration, Continuation<? super Unit> continuation);

    public abstract Object updateVolume(long alarmId, int volume, Continuation<? super Unit> continuation);

    public abstract Object updateWeek(long alarmId, Week week, Continuation<? super Unit> continuation);

    public abstract Object deleteAlarm(long alarmId, Continuation<? super Unit> continuation);
}
