/*
 * Room implementation of the timer link DAO. The constructor builds a single insertion adapter for
 * timer_video_junction. insert wraps the entity in InsertTimerVideoJunctionCallable for
 * CoroutinesRoom.execute to run as a write transaction.
 */
package app.callezo;

import converter.VideoTypeConverter;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;


public final class TimerVideoJunctionDaoImpl extends TimerVideoJunctionDao {
    /**
     * Turns a VideoType into the string stored in the video_type column.
     */
    public final VideoTypeConverter __videoTypeConverter = new VideoTypeConverter();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TimerVideoJunction> __insertionAdapterOfTimerVideoJunction;

    public TimerVideoJunctionDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfTimerVideoJunction = new EntityInsertionAdapter<TimerVideoJunction>(db) {
            @Override
            public String createQuery() {
                // A row that breaks a table constraint is ignored rather than replacing the stored
                // row or throwing.
                return "INSERT OR IGNORE INTO `timer_video_junction` (`timer_id`,`video_id`,`video_type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TimerVideoJunction timerVideoJunction) {
                // Indices 1 to 3 follow the column list in the INSERT: timer id, video id,
                // converted type.
                statement.bindLong(1, timerVideoJunction.timerId);
                if (timerVideoJunction.videoId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, timerVideoJunction.videoId);
                }
                // When the converter returns null for the type, a separate bind call is used for
                // index 3 instead of bindString.
                String videoType = TimerVideoJunctionDaoImpl.this.__videoTypeConverter.fromVideoType(timerVideoJunction.videoType);
                if (videoType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, videoType);
                }
            }
        };
    }

    @Override
    public Object insert(Object entity, Continuation continuation) {
        // Overrides BaseDao's untyped insert; passing anything other than a TimerVideoJunction
        // throws ClassCastException before the database is touched.
        TimerVideoJunction timerVideoJunction = (TimerVideoJunction) entity;
        return CoroutinesRoom.execute(this.__db, true, new InsertTimerVideoJunctionCallable(this, timerVideoJunction), continuation);
    }
}
