package app.callezo;

import converter.VideoTypeConverter;

import g1.g_2;
import g1.k_2;
import g1.t_2;

import app.coroutine.context.d_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimerVideoJunctionDaoImpl extends TimerVideoJunctionDao {
    public final VideoTypeConverter __videoTypeConverter = new VideoTypeConverter(9);
    public final t_2 __db;
    public final k_2<TimerVideoJunction> __insertionAdapterOfTimerVideoJunction;

    public TimerVideoJunctionDaoImpl(t_2 db) {
        this.__db = db;
        // OR IGNORE skips, without raising, a row that would break a uniqueness constraint. Bind
        // indexes 1 to 3 follow the column list.
        this.__insertionAdapterOfTimerVideoJunction = new k_2<TimerVideoJunction>(db) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `timer_video_junction` (`timer_id`,`video_id`,`video_type`) VALUES (?,?,?)";
            }

            @Override
            public void e(l1.e_2 statement, TimerVideoJunction timerVideoJunction) {
                statement.d0(1, timerVideoJunction.timerId);
                if (timerVideoJunction.videoId == null) {
                    statement.B(2);
                } else {
                    statement.s(2, timerVideoJunction.videoId);
                }
                // When the converter returns null for the type, a separate bind call is used for
                // index 3 instead of s.
                String videoType = TimerVideoJunctionDaoImpl.this.__videoTypeConverter.fromVideoType(timerVideoJunction.videoType);
                if (videoType == null) {
                    statement.B(3);
                } else {
                    statement.s(3, videoType);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(Object entity, d_2 continuation) {
        TimerVideoJunction timerVideoJunction = (TimerVideoJunction) entity;
        return g_2.c(this.__db, true, new InsertTimerVideoJunctionCallable(this, timerVideoJunction), continuation);
    }
}
