package app.callezo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import b1.n1_2;
import b1.q_2;
import b1.r_2;
import b1.z1_2;

import eb.d0_2;
import eb.n0_2;

import g1.t_2;
import g1.y_2;
import g1.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import l5.t0_2;

/**
 * Reads and writes youtube_video rows, joined through alarm_video_junction or timer_video_junction
 * with video_type "youtube". Junction rows of any other video type never match these queries.
 */
public final class YoutubeVideoDaoImpl extends RoomAlarmYoutubeVideoDao {
    public final t_2 database;
    public final g1.k_2<YoutubeVideoEntity> insertionAdapter;

    public YoutubeVideoDaoImpl(t_2 database) {
        this.database = database;
        this.insertionAdapter = new g1.k_2<YoutubeVideoEntity>(database) {
            @Override
            public String c() {
                // OR IGNORE skips a row that conflicts with an existing one instead of replacing
                // it. Inserting a known video again leaves its stored title, author and thumbnail
                // as they were.
                return "INSERT OR IGNORE INTO `youtube_video` (`id`,`title`,`author`,`thumbnail`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(l1.e_2 statement, Object obj) {
                // Placeholders are positional and follow the column list above: id 1, title 2,
                // author 3, thumbnail 4. Reordering either side stores values in the wrong
                // columns. Each null field is bound as SQL NULL.
                YoutubeVideoEntity youtubeVideoEntity = (YoutubeVideoEntity) obj;
                String str = youtubeVideoEntity.id;
                if (str == null) {
                    statement.B(1);
                } else {
                    statement.s(1, str);
                }
                String str2 = youtubeVideoEntity.title;
                if (str2 == null) {
                    statement.B(2);
                } else {
                    statement.s(2, str2);
                }
                String str3 = youtubeVideoEntity.author;
                if (str3 == null) {
                    statement.B(3);
                } else {
                    statement.s(3, str3);
                }
                String str4 = youtubeVideoEntity.thumbnail;
                if (str4 == null) {
                    statement.B(4);
                    return;
                }
                statement.s(4, str4);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object findVideo(long alarmId, String videoId, pa.d_2<? super RoomAlarmYoutubeVideo> continuation) {
        // Only the first matching row is read. The result is null when the alarm has no youtube
        // link for this video id.
        final y_2 query = y_2.a("\n        SELECT\n        youtube_video.id, \n        youtube_video.title, \n        youtube_video.author, \n        youtube_video.thumbnail, \n        alarm_video_junction.start_offset_enabled, \n        alarm_video_junction.start_offset,\n        alarm_video_junction.end_offset_enabled,\n        alarm_video_junction.end_offset FROM youtube_video \n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND \n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\" \n        WHERE youtube_video.id = alarm_video_junction.video_id\n    ", 2);
        query.d0(1, alarmId);
        // A null videoId binds NULL. A "= NULL" comparison never matches in SQL, so the result is
        // then null.
        if (videoId == null) {
            query.B(2);
        } else {
            query.s(2, videoId);
        }
        return g1.g_2.b(this.database, true, new CancellationSignal(), new Callable<RoomAlarmYoutubeVideo>() {

            @Override
            public RoomAlarmYoutubeVideo call() {
                YoutubeVideoDaoImpl.this.database.a();
                YoutubeVideoDaoImpl.this.database.g();
                try {
                    Cursor cursor = j1.c_2.b(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        int idIndex = j1.b_2.a(cursor, "id");
                        int titleIndex = j1.b_2.a(cursor, "title");
                        int authorIndex = j1.b_2.a(cursor, "author");
                        int thumbnailIndex = j1.b_2.a(cursor, "thumbnail");
                        int startOffsetEnabledIndex = j1.b_2.a(cursor, "start_offset_enabled");
                        int startOffsetIndex = j1.b_2.a(cursor, "start_offset");
                        int endOffsetEnabledIndex = j1.b_2.a(cursor, "end_offset_enabled");
                        int endOffsetIndex = j1.b_2.a(cursor, "end_offset");
                        RoomAlarmYoutubeVideo roomAlarmYoutubeVideo = null;
                        if (cursor.moveToFirst()) {
                            String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String string2 = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String string3 = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                            // Enabled flags are stored as integers: 0 is false and any other value
                            // is true. Offsets are read as floats.
                            roomAlarmYoutubeVideo = new RoomAlarmYoutubeVideo(string, string2, string3, cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex), cursor.getInt(startOffsetEnabledIndex) != 0, cursor.getFloat(startOffsetIndex), cursor.getInt(endOffsetEnabledIndex) != 0, cursor.getFloat(endOffsetIndex));
                        }
                        // l() is reached only if reading finishes without throwing. The h() in the
                        // outer finally runs on every path, including after an exception.
                        YoutubeVideoDaoImpl.this.database.l();
                        return roomAlarmYoutubeVideo;
                    } finally {
                        // The cursor is closed before the query is released. Both steps run even
                        // if reading throws.
                        cursor.close();
                        query.o();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAlarmVideos(long timerId, pa.d_2<? super List<YoutubeVideoEntity>> continuation) {
        // Rows come from timer_video_junction, keyed by the timerId passed in. No offset columns
        // are selected, so plain entities are returned.
        final y_2 query = y_2.a("\n        SELECT youtube_video.* FROM youtube_video\n        INNER JOIN timer_video_junction ON\n        timer_video_junction.timer_id = ? AND\n        timer_video_junction.video_type = \"youtube\"\n        WHERE youtube_video.id = timer_video_junction.video_id\n    ", 1);
        query.d0(1, timerId);
        return g1.g_2.b(this.database, true, new CancellationSignal(), new Callable<List<YoutubeVideoEntity>>() {

            @Override
            public List<YoutubeVideoEntity> call() {
                YoutubeVideoDaoImpl.this.database.a();
                YoutubeVideoDaoImpl.this.database.g();
                try {
                    Cursor cursor = j1.c_2.b(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        int idIndex = j1.b_2.a(cursor, "id");
                        int titleIndex = j1.b_2.a(cursor, "title");
                        int authorIndex = j1.b_2.a(cursor, "author");
                        int thumbnailIndex = j1.b_2.a(cursor, "thumbnail");
                        // Capacity is sized to the row count. With no rows the result is an empty
                        // list, never null.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            arrayList.add(new YoutubeVideoEntity(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex), cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex)));
                        }
                        YoutubeVideoDaoImpl.this.database.l();
                        return arrayList;
                    } finally {
                        cursor.close();
                        query.o();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object getVideos(long alarmId, pa.d_2<? super List<RoomAlarmYoutubeVideo>> continuation) {
        // Rows come back in ascending order_hint. Rows with equal hints have no defined order
        // among themselves.
        final y_2 query = y_2.a("\n        SELECT\n        youtube_video.id,\n        youtube_video.title,\n        youtube_video.author,\n        youtube_video.thumbnail,\n        alarm_video_junction.start_offset_enabled,\n        alarm_video_junction.start_offset,\n        alarm_video_junction.end_offset_enabled,\n        alarm_video_junction.end_offset FROM youtube_video \n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n        WHERE youtube_video.id = alarm_video_junction.video_id\n        ORDER BY alarm_video_junction.order_hint ASC\n    ", 1);
        query.d0(1, alarmId);
        return g1.g_2.b(this.database, true, new CancellationSignal(), new Callable<List<RoomAlarmYoutubeVideo>>() {

            @Override
            public List<RoomAlarmYoutubeVideo> call() {
                YoutubeVideoDaoImpl.this.database.a();
                YoutubeVideoDaoImpl.this.database.g();
                try {
                    Cursor cursor = j1.c_2.b(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        int idIndex = j1.b_2.a(cursor, "id");
                        int titleIndex = j1.b_2.a(cursor, "title");
                        int authorIndex = j1.b_2.a(cursor, "author");
                        int thumbnailIndex = j1.b_2.a(cursor, "thumbnail");
                        int startOffsetEnabledIndex = j1.b_2.a(cursor, "start_offset_enabled");
                        int startOffsetIndex = j1.b_2.a(cursor, "start_offset");
                        int endOffsetEnabledIndex = j1.b_2.a(cursor, "end_offset_enabled");
                        int endOffsetIndex = j1.b_2.a(cursor, "end_offset");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String string2 = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String string3 = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                            arrayList.add(new RoomAlarmYoutubeVideo(string, string2, string3, cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex), cursor.getInt(startOffsetEnabledIndex) != 0, cursor.getFloat(startOffsetIndex), cursor.getInt(endOffsetEnabledIndex) != 0, cursor.getFloat(endOffsetIndex)));
                        }
                        YoutubeVideoDaoImpl.this.database.l();
                        return arrayList;
                    } finally {
                        cursor.close();
                        query.o();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(Object obj, pa.d_2 continuation) {
        // The cast throws ClassCastException for anything other than a YoutubeVideoEntity. The
        // insert itself runs in InsertVideoCallable.
        YoutubeVideoEntity youtubeVideoEntity = (YoutubeVideoEntity) obj;
        return g1.g_2.c(this.database, true, new InsertVideoCallable(this, youtubeVideoEntity), continuation);
    }

    @Override
    public n1_2<Integer, YoutubeVideoEntity> getVideosFactory(long alarmId) {
        // This selects the same rows and order as getVideos, but only the youtube_video columns.
        // The query is bound once and shared by every converter that create() returns.
        final y_2 query = y_2.a("\n        SELECT youtube_video.* FROM youtube_video\n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n        WHERE youtube_video.id = alarm_video_junction.video_id\n        ORDER BY alarm_video_junction.order_hint ASC\n    ", 1);
        query.d0(1, alarmId);
        q_2.b_2<Integer, YoutubeVideoEntity> factory = new q_2.b_2<Integer, YoutubeVideoEntity>() {
            public q_2<Integer, YoutubeVideoEntity> create() {
                return new YoutubeVideoCursorConverter(this, YoutubeVideoDaoImpl.this.database, query, true, true, "youtube_video", "alarm_video_junction");
            }
        };
        d0_2 fetchDispatcher = n0_2.c;
        q2.a_2.g(fetchDispatcher, "fetchDispatcher");
        return (n1_2) new z1_2<>(fetchDispatcher, new r_2(factory, fetchDispatcher)).invoke();
    }

    @Override
    public LiveData<RoomAlarmYoutubeVideo> observeVideo(long alarmId, String videoId) {
        final y_2 query = y_2.a("\n        SELECT\n        youtube_video.id, \n        youtube_video.title, \n        youtube_video.author, \n        youtube_video.thumbnail, \n        alarm_video_junction.start_offset_enabled, \n        alarm_video_junction.start_offset,\n        alarm_video_junction.end_offset_enabled,\n        alarm_video_junction.end_offset FROM youtube_video \n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND \n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\" \n        WHERE youtube_video.id = alarm_video_junction.video_id\n    ", 2);
        query.d0(1, alarmId);
        query.s(2, videoId);
        g1.o_2 invalidationTracker = this.database.e;
        String[] tableNames = {"youtube_video", "alarm_video_junction"};
        Callable<RoomAlarmYoutubeVideo> computeFunction = new Callable<RoomAlarmYoutubeVideo>() {

            // The query is released only once the observing LiveData drops this callable.
            @Override
            public void finalize() {
                query.o();
            }

            @Override
            public RoomAlarmYoutubeVideo call() {
                YoutubeVideoDaoImpl.this.database.a();
                YoutubeVideoDaoImpl.this.database.g();
                try {
                    Cursor cursor = j1.c_2.b(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        int idIndex = j1.b_2.a(cursor, "id");
                        int titleIndex = j1.b_2.a(cursor, "title");
                        int authorIndex = j1.b_2.a(cursor, "author");
                        int thumbnailIndex = j1.b_2.a(cursor, "thumbnail");
                        int startOffsetEnabledIndex = j1.b_2.a(cursor, "start_offset_enabled");
                        int startOffsetIndex = j1.b_2.a(cursor, "start_offset");
                        int endOffsetEnabledIndex = j1.b_2.a(cursor, "end_offset_enabled");
                        int endOffsetIndex = j1.b_2.a(cursor, "end_offset");
                        RoomAlarmYoutubeVideo roomAlarmYoutubeVideo = null;
                        if (cursor.moveToFirst()) {
                            String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String string2 = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String string3 = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                            roomAlarmYoutubeVideo = new RoomAlarmYoutubeVideo(string, string2, string3, cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex), cursor.getInt(startOffsetEnabledIndex) != 0, cursor.getFloat(startOffsetIndex), cursor.getInt(endOffsetEnabledIndex) != 0, cursor.getFloat(endOffsetIndex));
                        }
                        YoutubeVideoDaoImpl.this.database.l();
                        return roomAlarmYoutubeVideo;
                    } finally {
                        // Only the cursor is closed here. The query stays bound because this
                        // callable may run again, and it is released in finalize.
                        cursor.close();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.h();
                }
            }
        };
        t0_2 container = invalidationTracker.i;
        String[] resolvedTableNames = invalidationTracker.d(tableNames);
        // Each resolved name must be a known table, compared in lower case. An unknown name throws
        // IllegalArgumentException now, when observeVideo is called, rather than later. Locale.US
        // keeps the case folding independent of the device locale.
        for (String tableName : resolvedTableNames) {
            if (!invalidationTracker.a_5.containsKey(tableName.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + tableName);
            }
        }
        return new z_2<>((t_2) container.g, container, true, computeFunction, resolvedTableNames);
    }
}
