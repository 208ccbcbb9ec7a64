/*
 * Room implementation of the link DAO over the alarm_video_junction table. The constructor builds
 * one insertion adapter, one deletion adapter and seven shared update statements, all tied to the
 * same RoomDatabase. Each public method hands a Callable to CoroutinesRoom.execute, which runs it
 * off the caller's thread and resumes the continuation with its result. Reads acquire a pooled
 * query, bind the alarm id, and release the query after closing the cursor. Writes acquire a
 * shared statement, bind their arguments in placeholder order, run it inside a transaction, and
 * then release it.
 */
package app.callezo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.VideoTypeConverter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write runs its statement between beginTransaction() and endTransaction().
 * setTransactionSuccessful() is reached only when the statement returns without throwing, and
 * endTransaction() runs in finally either way.
 */
public final class CalleZoJunctionDaoImpl extends CalleZoJunctionDao {
    /**
     * Maps a VideoType to the text stored in the video_type column. Both adapters use it, so
     * inserted and deleted rows agree on the encoding.
     */
    public final VideoTypeConverter __videoTypeConverter = new VideoTypeConverter();
    /**
     * Deletes the row matching an entity's alarm id, video id and video type; the order hint and
     * offsets play no part in the match.
     */
    public final EntityDeletionOrUpdateAdapter<CalleZoJunction> __deletionAdapterOfCalleZoJunction;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CalleZoJunction> __insertionAdapterOfCalleZoJunction;
    public final SharedSQLiteStatement __preparedStmtOfDecrementOrderHints;
    public final SharedSQLiteStatement __preparedStmtOfIncrementOrderHints;
    public final SharedSQLiteStatement __preparedStmtOfUpdateEndOffset;
    public final SharedSQLiteStatement __preparedStmtOfUpdateEndOffsetEnabled;
    public final SharedSQLiteStatement __preparedStmtOfUpdateOrderHint;
    public final SharedSQLiteStatement __preparedStmtOfUpdateStartOffset;
    public final SharedSQLiteStatement __preparedStmtOfUpdateStartOffsetEnabled;

    /**
     * Builds every adapter and shared statement once against the given database, so each method
     * reuses them instead of preparing its SQL per call.
     */
    public CalleZoJunctionDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfCalleZoJunction = new EntityInsertionAdapter<CalleZoJunction>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE means a row that breaks a table constraint is skipped without an
                // exception, and the existing row is left as it was.
                return "INSERT OR IGNORE INTO `alarm_video_junction` (`alarm_id`,`video_id`,`video_type`,`order_hint`,`start_offset_enabled`,`start_offset`,`end_offset_enabled`,`end_offset`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CalleZoJunction calleZoJunction) {
                statement.bindLong(1, calleZoJunction.alarmId);
                if (calleZoJunction.videoId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, calleZoJunction.videoId);
                }
                // The converter's string, not the VideoType object, is what gets stored; a null
                // result is written as SQL NULL.
                String videoType = CalleZoJunctionDaoImpl.this.__videoTypeConverter.fromVideoType(calleZoJunction.videoType);
                if (videoType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, videoType);
                }
                statement.bindLong(4, (long) calleZoJunction.orderHint);
                // Booleans are stored as the integers 1 and 0, and the float offsets are widened
                // to double, which is exact.
                statement.bindLong(5, (long) (calleZoJunction.startOffsetEnabled ? 1 : 0));
                statement.bindDouble(6, (double) calleZoJunction.startOffset);
                statement.bindLong(7, (long) (calleZoJunction.endOffsetEnabled ? 1 : 0));
                statement.bindDouble(8, (double) calleZoJunction.endOffset);
            }
        };
        this.__deletionAdapterOfCalleZoJunction = new EntityDeletionOrUpdateAdapter<CalleZoJunction>(db) {
            @Override
            public String createQuery() {
                // All three key columns must match exactly, so a delete needs an entity whose
                // videoType converts to the same string the row was inserted with.
                return "DELETE FROM `alarm_video_junction` WHERE `alarm_id` = ? AND `video_id` = ? AND `video_type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CalleZoJunction calleZoJunction) {
                statement.bindLong(1, calleZoJunction.alarmId);
                // There is no null check here because the CalleZoJunction constructor already
                // rejects a null videoId.
                statement.bindString(2, calleZoJunction.videoId);
                statement.bindString(3, CalleZoJunctionDaoImpl.this.__videoTypeConverter.fromVideoType(calleZoJunction.videoType));
            }
        };
        this.__preparedStmtOfUpdateOrderHint = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Sets one row's position, found by alarm id and video id. The video type is not
                // part of the match, so rows of every type sharing that id are updated.
                return "\n        UPDATE alarm_video_junction\n        SET order_hint = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ?\n    ";
            }
        };
        this.__preparedStmtOfIncrementOrderHints = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Shifts up by one every row of the alarm whose hint lies from the second
                // parameter (inclusive) to the third (exclusive), skipping the given video.
                // Example: bounds 2 and 5 turn hints 2, 3, 4 into 3, 4, 5. If the lower bound is
                // not below the upper one, no row matches.
                return "\n        UPDATE alarm_video_junction\n        SET order_hint = order_hint + 1\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.order_hint >= ? AND\n        alarm_video_junction.order_hint < ? AND\n        NOT alarm_video_junction.video_id = ? \n    ";
            }
        };
        this.__preparedStmtOfDecrementOrderHints = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Mirror of the increment: the range is exclusive at the lower bound and inclusive
                // at the upper one, and matching rows move down by one. Example: bounds 2 and 5
                // turn hints 3, 4, 5 into 2, 3, 4 and leave the row with hint 2 alone.
                return "\n        UPDATE alarm_video_junction \n        SET order_hint = order_hint - 1 \n        WHERE alarm_video_junction.alarm_id = ? AND \n        alarm_video_junction.order_hint > ? AND \n        alarm_video_junction.order_hint <= ? AND \n        NOT alarm_video_junction.video_id = ?\n    ";
            }
        };
        this.__preparedStmtOfUpdateStartOffsetEnabled = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The four offset statements touch only rows whose video_type is the literal
                // youtube. For any other type the update matches nothing and reports no error.
                return "\n        UPDATE alarm_video_junction\n        SET start_offset_enabled = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
        this.__preparedStmtOfUpdateStartOffset = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        UPDATE alarm_video_junction\n        SET start_offset = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
        this.__preparedStmtOfUpdateEndOffsetEnabled = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        UPDATE alarm_video_junction\n        SET end_offset_enabled = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
        this.__preparedStmtOfUpdateEndOffset = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        UPDATE alarm_video_junction\n        SET end_offset = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
    }

    @Override
    public Object countVideos(final long alarmId, Continuation<? super Integer> continuation) {
        // The query is acquired from Room's pool here, outside the callable. It is released only
        // in the callable's finally block, after the cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) FROM alarm_video_junction\n        WHERE alarm_video_junction.alarm_id = ?\n    ", 1);
        query.bindLong(1, alarmId);
        // false means no transaction is opened; the CancellationSignal lets a cancelled coroutine
        // abort the running query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                // With false, DBUtil.query does not copy the cursor into memory; it is read and
                // closed within this call.
                Cursor cursor = DBUtil.query(CalleZoJunctionDaoImpl.this.__db, query, false, null);
                try {
                    // COUNT(*) always yields one row, so an alarm with no videos gives 0. null
                    // would come only from a missing row or a NULL column.
                    Integer count = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                    return count;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object decrementOrderHints(final long alarmId, final String videoId, final int lastOrderHint, final int orderHint, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Binds lastOrderHint to the exclusive lower bound and orderHint to the inclusive
                // upper bound, following the placeholder order in the SQL.
                SupportSQLiteStatement stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfDecrementOrderHints.acquire();
                stmt.bindLong(1, alarmId);
                stmt.bindLong(2, (long) lastOrderHint);
                stmt.bindLong(3, (long) orderHint);
                if (videoId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, videoId);
                }
                // Checks that this thread is not already inside a suspending Room transaction
                // before a blocking one is opened on it.
                CalleZoJunctionDaoImpl.this.__db.assertNotSuspendingTransaction();
                CalleZoJunctionDaoImpl.this.__db.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only if the statement returns normally.
                    // A throw skips it and goes straight to the finally block.
                    stmt.executeUpdateDelete();
                    CalleZoJunctionDaoImpl.this.__db.setTransactionSuccessful();
                    // Unit.INSTANCE is the value the continuation resumes with, since the Kotlin
                    // signature returns nothing.
                    return Unit.INSTANCE;
                } finally {
                    // Without setTransactionSuccessful having run, endTransaction rolls the update
                    // back.
                    CalleZoJunctionDaoImpl.this.__db.endTransaction();
                    // Release the shared statement so it can be reused
                    SharedSQLiteStatement shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfDecrementOrderHints;
                    shared.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Overrides BaseDao's untyped delete; an argument of another class fails with
     * ClassCastException before any database work starts.
     */
    @Override
    public Object delete(Object entity, Continuation continuation) {
        CalleZoJunction calleZoJunction = (CalleZoJunction) entity;
        // The transaction and the delete itself live in DeleteCalleZoJunctionCallable; true places
        // the call on Room's transaction executor.
        return CoroutinesRoom.execute(this.__db, true, new DeleteCalleZoJunctionCallable(this, calleZoJunction), continuation);
    }

    @Override
    public Object incrementOrderHints(final long alarmId, final String videoId, final int orderHint, final int lastOrderHint, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Here lastOrderHint fills the inclusive lower bound and orderHint the exclusive
                // upper bound, even though the method receives them in the opposite order.
                SupportSQLiteStatement stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfIncrementOrderHints.acquire();
                stmt.bindLong(1, alarmId);
                stmt.bindLong(2, (long) lastOrderHint);
                stmt.bindLong(3, (long) orderHint);
                if (videoId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.assertNotSuspendingTransaction();
                CalleZoJunctionDaoImpl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of changed rows, which is discarded;
                    // callers get only Unit.
                    stmt.executeUpdateDelete();
                    CalleZoJunctionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.endTransaction();
                    SharedSQLiteStatement shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfIncrementOrderHints;
                    // Returning the statement to its SharedSQLiteStatement lets the next acquire
                    // reuse the compiled SQL instead of preparing it again.
                    shared.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Overrides BaseDao's untyped insert; the row id reported by the callable becomes the result.
     */
    @Override
    public Object insert(Object entity, Continuation continuation) {
        CalleZoJunction calleZoJunction = (CalleZoJunction) entity;
        return CoroutinesRoom.execute(this.__db, true, new InsertCalleZoJunctionCallable(this, calleZoJunction), continuation);
    }

    @Override
    public Object updateEndOffset(final long alarmId, final String videoId, final float endOffset, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Bind indices follow the SQL: the new value first, then alarm id and video id for
                // the WHERE clause.
                SupportSQLiteStatement stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffset.acquire();
                stmt.bindDouble(1, (double) endOffset);
                stmt.bindLong(2, alarmId);
                if (videoId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.assertNotSuspendingTransaction();
                CalleZoJunctionDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    CalleZoJunctionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.endTransaction();
                    SharedSQLiteStatement shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffset;
                    shared.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateEndOffsetEnabled(final long alarmId, final String videoId, final boolean endOffsetEnabled, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffsetEnabled.acquire();
                // The flag is stored as 1 or 0, the same encoding the insertion adapter writes.
                stmt.bindLong(1, (long) (endOffsetEnabled ? 1 : 0));
                stmt.bindLong(2, alarmId);
                if (videoId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.assertNotSuspendingTransaction();
                CalleZoJunctionDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    CalleZoJunctionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.endTransaction();
                    SharedSQLiteStatement shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffsetEnabled;
                    shared.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateOrderHint(final long alarmId, final String videoId, final int orderHint, Continuation<? super Unit> continuation) {
        // true places the update on Room's transaction executor, so it runs in order with the
        // other writes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Only this row's order_hint changes and the alarm's other rows keep theirs, so
                // two rows can share a hint unless a shift statement also runs.
                SupportSQLiteStatement stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateOrderHint.acquire();
                stmt.bindLong(1, (long) orderHint);
                stmt.bindLong(2, alarmId);
                if (videoId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.assertNotSuspendingTransaction();
                CalleZoJunctionDaoImpl.this.__db.beginTransaction();
                try {
                    // No check is made that a row matched: an unknown alarm or video id completes
                    // normally with nothing changed.
                    stmt.executeUpdateDelete();
                    CalleZoJunctionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.endTransaction();
                    SharedSQLiteStatement shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateOrderHint;
                    shared.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStartOffset(final long alarmId, final String videoId, final float startOffset, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffset.acquire();
                // No range check is made; any float that arrives, negative or the default value,
                // is stored as given.
                stmt.bindDouble(1, (double) startOffset);
                stmt.bindLong(2, alarmId);
                if (videoId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.assertNotSuspendingTransaction();
                CalleZoJunctionDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    CalleZoJunctionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.endTransaction();
                    SharedSQLiteStatement shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffset;
                    shared.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStartOffsetEnabled(final long alarmId, final String videoId, final boolean startOffsetEnabled, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffsetEnabled.acquire();
                stmt.bindLong(1, (long) (startOffsetEnabled ? 1 : 0));
                stmt.bindLong(2, alarmId);
                if (videoId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.assertNotSuspendingTransaction();
                CalleZoJunctionDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    CalleZoJunctionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.endTransaction();
                    SharedSQLiteStatement shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffsetEnabled;
                    shared.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getVideoIds(final long alarmId, Continuation<? super List<String>> continuation) {
        // Ids come back sorted by order_hint ascending; rows that tie on order_hint have no
        // defined relative order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT alarm_video_junction.video_id FROM alarm_video_junction\n        WHERE alarm_video_junction.alarm_id = ?\n        ORDER BY alarm_video_junction.order_hint ASC\n    ", 1);
        query.bindLong(1, alarmId);
        // Like countVideos, this read runs outside a transaction and can be cancelled through the
        // signal.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor cursor = DBUtil.query(CalleZoJunctionDaoImpl.this.__db, query, false, null);
                try {
                    // The list is presized to the cursor's row count; an alarm with no links
                    // yields an empty list, never null.
                    ArrayList<String> videoIds = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL video_id becomes a null element instead of an exception.
                        videoIds.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return videoIds;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
