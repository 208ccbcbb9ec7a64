package app.callezo;

import android.database.Cursor;
import android.os.CancellationSignal;

import converter.VideoTypeConverter;

import g1.c0_2;
import g1.g_2;
import g1.j_2;
import g1.k_2;
import g1.t_2;
import g1.y_2;

import na.l_2;

import app.coroutine.context.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every write runs its statement between __db.g() and __db.h(). __db.l() is reached only when the
 * statement returns without throwing, and h() runs in finally either way.
 */
public final class CalleZoJunctionDaoImpl extends CalleZoJunctionDao {
    public final VideoTypeConverter __videoTypeConverter = new VideoTypeConverter(9);
    public final j_2<CalleZoJunction> __deletionAdapterOfCalleZoJunction;
    public final t_2 __db;
    public final k_2<CalleZoJunction> __insertionAdapterOfCalleZoJunction;
    public final c0_2 __preparedStmtOfDecrementOrderHints;
    public final c0_2 __preparedStmtOfIncrementOrderHints;
    public final c0_2 __preparedStmtOfUpdateEndOffset;
    public final c0_2 __preparedStmtOfUpdateEndOffsetEnabled;
    public final c0_2 __preparedStmtOfUpdateOrderHint;
    public final c0_2 __preparedStmtOfUpdateStartOffset;
    public final c0_2 __preparedStmtOfUpdateStartOffsetEnabled;

    public CalleZoJunctionDaoImpl(t_2 db) {
        this.__db = db;
        this.__insertionAdapterOfCalleZoJunction = new k_2<CalleZoJunction>(db) {
            @Override
            public String c() {
                // OR IGNORE skips, without raising, any row that would break a uniqueness
                // constraint. Re-inserting an existing link therefore leaves the stored offsets
                // and order_hint as they were.
                return "INSERT OR IGNORE INTO `alarm_video_junction` (`alarm_id`,`video_id`,`video_type`,`order_hint`,`start_offset_enabled`,`start_offset`,`end_offset_enabled`,`end_offset`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(l1.e_2 statement, CalleZoJunction calleZoJunction) {
                // Bind indexes 1 to 8 follow the column list above. Reordering columns in the SQL
                // means renumbering every bind here.
                statement.d0(1, calleZoJunction.alarmId);
                if (calleZoJunction.videoId == null) {
                    statement.B(2);
                } else {
                    statement.s(2, calleZoJunction.videoId);
                }
                String videoType = CalleZoJunctionDaoImpl.this.__videoTypeConverter.fromVideoType(calleZoJunction.videoType);
                if (videoType == null) {
                    statement.B(3);
                } else {
                    statement.s(3, videoType);
                }
                statement.d0(4, (long) calleZoJunction.orderHint);
                // Booleans are stored as 0 or 1, and the offset floats are widened to double.
                statement.d0(5, (long) (calleZoJunction.startOffsetEnabled ? 1 : 0));
                statement.D(6, (double) calleZoJunction.startOffset);
                statement.d0(7, (long) (calleZoJunction.endOffsetEnabled ? 1 : 0));
                statement.D(8, (double) calleZoJunction.endOffset);
            }
        };
        this.__deletionAdapterOfCalleZoJunction = new j_2<CalleZoJunction>(db) {
            @Override
            public String c() {
                // All three columns must match, so neither order_hint nor the offsets take part in
                // the match. Rows left behind keep their order_hint, so a delete can leave a gap
                // in the sequence.
                return "DELETE FROM `alarm_video_junction` WHERE `alarm_id` = ? AND `video_id` = ? AND `video_type` = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateOrderHint = new c0_2(db) {
            @Override
            public String c() {
                // This statement has no video_type filter, unlike the offset updates, so it
                // changes every row for this alarm and video id.
                return "\n        UPDATE alarm_video_junction\n        SET order_hint = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ?\n    ";
            }
        };
        this.__preparedStmtOfIncrementOrderHints = new c0_2(db) {
            @Override
            public String c() {
                // Shifts the half-open range [?2, ?3) up by one. For example, with ?2 = 2 and ?3 =
                // 5, hints 2, 3 and 4 become 3, 4 and 5. The moved row is excluded by video id, so
                // its own hint can be set before or after this without being shifted too.
                return "\n        UPDATE alarm_video_junction\n        SET order_hint = order_hint + 1\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.order_hint >= ? AND\n        alarm_video_junction.order_hint < ? AND\n        NOT alarm_video_junction.video_id = ? \n    ";
            }
        };
        this.__preparedStmtOfDecrementOrderHints = new c0_2(db) {
            @Override
            public String c() {
                // Shifts the range (?2, ?3] down by one. For example, with ?2 = 2 and ?3 = 5,
                // hints 3, 4 and 5 become 2, 3 and 4. The row named by ?4 is left out.
                return "\n        UPDATE alarm_video_junction \n        SET order_hint = order_hint - 1 \n        WHERE alarm_video_junction.alarm_id = ? AND \n        alarm_video_junction.order_hint > ? AND \n        alarm_video_junction.order_hint <= ? AND \n        NOT alarm_video_junction.video_id = ?\n    ";
            }
        };
        this.__preparedStmtOfUpdateStartOffsetEnabled = new c0_2(db) {
            @Override
            public String c() {
                // This statement and the next three change only rows whose stored video_type is
                // exactly "youtube". For any other type they match no row and complete without
                // error.
                return "\n        UPDATE alarm_video_junction\n        SET start_offset_enabled = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
        this.__preparedStmtOfUpdateStartOffset = new c0_2(db) {
            @Override
            public String c() {
                return "\n        UPDATE alarm_video_junction\n        SET start_offset = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
        this.__preparedStmtOfUpdateEndOffsetEnabled = new c0_2(db) {
            @Override
            public String c() {
                return "\n        UPDATE alarm_video_junction\n        SET end_offset_enabled = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
        this.__preparedStmtOfUpdateEndOffset = new c0_2(db) {
            @Override
            public String c() {
                return "\n        UPDATE alarm_video_junction\n        SET end_offset = ?\n        WHERE alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n    ";
            }
        };
    }

    @Override
    public Object countVideos(final long alarmId, d_2<? super Integer> continuation) {
        // COUNT(*) always returns one non-null row, even for an alarm with no videos, so the
        // result is 0 there rather than null.
        final y_2 query = y_2.a("\n        SELECT COUNT(*) FROM alarm_video_junction\n        WHERE alarm_video_junction.alarm_id = ?\n    ", 1);
        query.d0(1, alarmId);
        return g_2.b(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = j1.c_2.b(CalleZoJunctionDaoImpl.this.__db, query, false, null);
                try {
                    Integer count = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                    return count;
                } finally {
                    // Closing the cursor and releasing the query happen in finally, so they still
                    // run when reading throws.
                    cursor.close();
                    query.o();
                }
            }
        }, continuation);
    }

    @Override
    public Object decrementOrderHints(final long alarmId, final String videoId, final int lastOrderHint, final int orderHint, d_2<? super l_2> continuation) {
        return g_2.c(this.__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                l1.e_2 stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfDecrementOrderHints.a();
                stmt.d0(1, alarmId);
                // lastOrderHint is bound as the exclusive lower bound and orderHint as the
                // inclusive upper bound. A lastOrderHint at or above orderHint matches no row.
                stmt.d0(2, (long) lastOrderHint);
                stmt.d0(3, (long) orderHint);
                // With a null videoId, "NOT video_id = ?" evaluates to NULL for every row, so the
                // WHERE clause matches nothing and no hint is shifted.
                if (videoId == null) {
                    stmt.B(4);
                } else {
                    stmt.s(4, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.a();
                CalleZoJunctionDaoImpl.this.__db.g();
                try {
                    // __db.l() is reached only if the statement returns normally. A throw skips it
                    // and goes straight to the finally block.
                    stmt.w();
                    CalleZoJunctionDaoImpl.this.__db.l();
                    return l_2.a;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.h();
                    // Release the shared statement so it can be reused
                    c0_2 shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfDecrementOrderHints;
                    if (stmt == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(Object entity, d_2 continuation) {
        CalleZoJunction calleZoJunction = (CalleZoJunction) entity;
        // The entity is matched on alarm_id, video_id and video_type only; see the DELETE
        // statement above.
        return g_2.c(this.__db, true, new DeleteCalleZoJunctionCallable(this, calleZoJunction), continuation);
    }

    @Override
    public Object incrementOrderHints(final long alarmId, final String videoId, final int orderHint, final int lastOrderHint, d_2<? super l_2> continuation) {
        return g_2.c(this.__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                l1.e_2 stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfIncrementOrderHints.a();
                stmt.d0(1, alarmId);
                // lastOrderHint is bound as the inclusive lower bound and orderHint as the
                // exclusive upper bound. This swaps the order of the method's own parameters.
                stmt.d0(2, (long) lastOrderHint);
                stmt.d0(3, (long) orderHint);
                if (videoId == null) {
                    stmt.B(4);
                } else {
                    stmt.s(4, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.a();
                CalleZoJunctionDaoImpl.this.__db.g();
                try {
                    stmt.w();
                    CalleZoJunctionDaoImpl.this.__db.l();
                    return l_2.a;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.h();
                    c0_2 shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfIncrementOrderHints;
                    if (stmt == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(Object entity, d_2 continuation) {
        CalleZoJunction calleZoJunction = (CalleZoJunction) entity;
        // Runs the OR IGNORE insert, so a duplicate link is skipped without raising.
        return g_2.c(this.__db, true, new InsertCalleZoJunctionCallable(this, calleZoJunction), continuation);
    }

    @Override
    public Object updateEndOffset(final long alarmId, final String videoId, final float endOffset, d_2<? super l_2> continuation) {
        return g_2.c(this.__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                l1.e_2 stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffset.a();
                // The SET value is bound first at index 1, then alarm_id at 2 and video_id at 3,
                // following the placeholder order in the SQL.
                stmt.D(1, (double) endOffset);
                stmt.d0(2, alarmId);
                if (videoId == null) {
                    stmt.B(3);
                } else {
                    stmt.s(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.a();
                CalleZoJunctionDaoImpl.this.__db.g();
                try {
                    stmt.w();
                    CalleZoJunctionDaoImpl.this.__db.l();
                    return l_2.a;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.h();
                    c0_2 shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffset;
                    if (stmt == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateEndOffsetEnabled(final long alarmId, final String videoId, final boolean endOffsetEnabled, d_2<? super l_2> continuation) {
        return g_2.c(this.__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                l1.e_2 stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffsetEnabled.a();
                // The flag is stored as 0 or 1, matching how the insert writes it.
                stmt.d0(1, (long) (endOffsetEnabled ? 1 : 0));
                stmt.d0(2, alarmId);
                if (videoId == null) {
                    stmt.B(3);
                } else {
                    stmt.s(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.a();
                CalleZoJunctionDaoImpl.this.__db.g();
                try {
                    stmt.w();
                    CalleZoJunctionDaoImpl.this.__db.l();
                    return l_2.a;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.h();
                    c0_2 shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateEndOffsetEnabled;
                    if (stmt == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateOrderHint(final long alarmId, final String videoId, final int orderHint, d_2<? super l_2> continuation) {
        return g_2.c(this.__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                l1.e_2 stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateOrderHint.a();
                // This sets only the moved row's hint. Neighbouring rows are shifted by the
                // separate increment or decrement calls.
                stmt.d0(1, (long) orderHint);
                stmt.d0(2, alarmId);
                if (videoId == null) {
                    stmt.B(3);
                } else {
                    stmt.s(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.a();
                CalleZoJunctionDaoImpl.this.__db.g();
                try {
                    stmt.w();
                    CalleZoJunctionDaoImpl.this.__db.l();
                    return l_2.a;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.h();
                    c0_2 shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateOrderHint;
                    if (stmt == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStartOffset(final long alarmId, final String videoId, final float startOffset, d_2<? super l_2> continuation) {
        return g_2.c(this.__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                l1.e_2 stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffset.a();
                stmt.D(1, (double) startOffset);
                stmt.d0(2, alarmId);
                if (videoId == null) {
                    stmt.B(3);
                } else {
                    stmt.s(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.a();
                CalleZoJunctionDaoImpl.this.__db.g();
                try {
                    stmt.w();
                    CalleZoJunctionDaoImpl.this.__db.l();
                    return l_2.a;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.h();
                    c0_2 shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffset;
                    if (stmt == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStartOffsetEnabled(final long alarmId, final String videoId, final boolean startOffsetEnabled, d_2<? super l_2> continuation) {
        return g_2.c(this.__db, true, new Callable<l_2>() {
            @Override
            public l_2 call() {
                l1.e_2 stmt = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffsetEnabled.a();
                stmt.d0(1, (long) (startOffsetEnabled ? 1 : 0));
                stmt.d0(2, alarmId);
                if (videoId == null) {
                    stmt.B(3);
                } else {
                    stmt.s(3, videoId);
                }
                CalleZoJunctionDaoImpl.this.__db.a();
                CalleZoJunctionDaoImpl.this.__db.g();
                try {
                    stmt.w();
                    CalleZoJunctionDaoImpl.this.__db.l();
                    return l_2.a;
                } finally {
                    CalleZoJunctionDaoImpl.this.__db.h();
                    c0_2 shared = CalleZoJunctionDaoImpl.this.__preparedStmtOfUpdateStartOffsetEnabled;
                    if (stmt == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getVideoIds(final long alarmId, d_2<? super List<String>> continuation) {
        // The list follows ascending order_hint. Rows that share a hint come back in an order SQL
        // leaves unspecified.
        final y_2 query = y_2.a("\n        SELECT alarm_video_junction.video_id FROM alarm_video_junction\n        WHERE alarm_video_junction.alarm_id = ?\n        ORDER BY alarm_video_junction.order_hint ASC\n    ", 1);
        query.d0(1, alarmId);
        return g_2.b(this.__db, false, new CancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor cursor = j1.c_2.b(CalleZoJunctionDaoImpl.this.__db, query, false, null);
                try {
                    // getCount() is used only to presize the list. An alarm with no rows returns
                    // an empty list, not null.
                    ArrayList<String> videoIds = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL video_id becomes a null element instead of being dropped, so the
                        // list size always equals the row count.
                        videoIds.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return videoIds;
                } finally {
                    cursor.close();
                    query.o();
                }
            }
        }, continuation);
    }
}
