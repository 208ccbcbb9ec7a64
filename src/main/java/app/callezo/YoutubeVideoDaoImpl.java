/*
 * Reads and writes youtube_video rows for alarms and timers, joining through alarm_video_junction
 * or timer_video_junction and keeping only junction rows whose video_type is "youtube". The
 * methods that take a Continuation bind a RoomSQLiteQuery and give a Callable to
 * CoroutinesRoom.execute. Each callable opens its own transaction, maps cursor rows to
 * YoutubeVideoEntity or RoomAlarmYoutubeVideo, closes the cursor and releases the query.
 * observeVideo reuses one query for a LiveData that Room recomputes when either joined table
 * changes, and getVideoPagingSource wraps a DataSource factory as a PagingSource. The database and
 * insertionAdapter fields are public, and InsertVideoCallable uses them for inserts.
 */
package app.callezo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Every read method follows one pattern: assertNotSuspendingTransaction, beginTransaction, query,
 * setTransactionSuccessful, then closing the cursor and ending the transaction in nested finally
 * blocks. A failure while reading therefore rolls the transaction back and still frees the cursor.
 */
public final class YoutubeVideoDaoImpl extends RoomAlarmYoutubeVideoDao {
    /**
     * Shared by every callable below; InsertVideoCallable reads it directly from outside this
     * class.
     */
    public final RoomDatabase database;
    /**
     * Created once per DAO and bound to database; InsertVideoCallable calls insertAndReturnId on
     * it for each insert.
     */
    public final EntityInsertionAdapter<YoutubeVideoEntity> insertionAdapter;

    public YoutubeVideoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<YoutubeVideoEntity>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter positions that bind() fills: 1 id, 2
                // title, 3 author, 4 thumbnail. With OR IGNORE, SQLite skips a row that would
                // break a constraint instead of raising an error, and the stored row stays
                // unchanged.
                return "INSERT OR IGNORE INTO `youtube_video` (`id`,`title`,`author`,`thumbnail`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, YoutubeVideoEntity entity) {
                // Each field is bound to the placeholder of its column, and a null value becomes
                // SQL NULL. For an entity built by its constructor, id and title are never null,
                // so only author and thumbnail can take the NULL branch.
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String title = entity.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                String author = entity.author;
                if (author == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, author);
                }
                String thumbnail = entity.thumbnail;
                if (thumbnail == null) {
                    statement.bindNull(4);
                    // Returns early only to skip the bindString below; all four placeholders are
                    // bound on both paths.
                    return;
                }
                statement.bindString(4, thumbnail);
            }
        };
    }

    @Override
    public Object findVideo(long alarmId, String videoId, Continuation<? super RoomAlarmYoutubeVideo> continuation) {
        // Placeholder 1 is the alarm id and placeholder 2 is the video id. The ON clause keeps
        // only the junction row for this alarm, this video and type "youtube", and WHERE matches
        // it to its youtube_video row. Each result row therefore pairs a video's columns with that
        // alarm's offset settings.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n        youtube_video.id, \n        youtube_video.title, \n        youtube_video.author, \n        youtube_video.thumbnail, \n        alarm_video_junction.start_offset_enabled, \n        alarm_video_junction.start_offset,\n        alarm_video_junction.end_offset_enabled,\n        alarm_video_junction.end_offset FROM youtube_video \n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND \n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\" \n        WHERE youtube_video.id = alarm_video_junction.video_id\n    ", 2);
        query.bindLong(1, alarmId);
        // A null videoId is bound as NULL. Because "video_id = NULL" is never true in SQL, the
        // query then finds no row and the method yields null.
        if (videoId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, videoId);
        }
        // The value the callable returns becomes the suspending result, delivered through
        // continuation.
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<RoomAlarmYoutubeVideo>() {

            @Override
            public RoomAlarmYoutubeVideo call() {
                YoutubeVideoDaoImpl.this.database.assertNotSuspendingTransaction();
                YoutubeVideoDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        // Column indexes are looked up by name once, before any row is read. If a
                        // column is missing from the result, getColumnIndexOrThrow throws, which
                        // skips setTransactionSuccessful and rolls the transaction back.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        int startOffsetEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset_enabled");
                        int startOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset");
                        int endOffsetEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_offset_enabled");
                        int endOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_offset");
                        RoomAlarmYoutubeVideo roomAlarmYoutubeVideo = null;
                        // Only the first row is read. With no matching junction row the result
                        // stays null, and any further matching rows are ignored.
                        if (cursor.moveToFirst()) {
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                            // The enabled flags are stored as integers and any non-zero value maps
                            // to true, so 1 gives true and 0 gives false. The offsets are read as
                            // floats.
                            roomAlarmYoutubeVideo = new RoomAlarmYoutubeVideo(id, title, author, cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex), cursor.getInt(startOffsetEnabledIndex) != 0, cursor.getFloat(startOffsetIndex), cursor.getInt(endOffsetEnabledIndex) != 0, cursor.getFloat(endOffsetIndex));
                        }
                        // setTransactionSuccessful() is reached only if reading finishes without
                        // throwing. The endTransaction() in the outer finally runs on every path,
                        // including after an exception.
                        YoutubeVideoDaoImpl.this.database.setTransactionSuccessful();
                        return roomAlarmYoutubeVideo;
                    } finally {
                        cursor.close();
                        // The query is released after this one run, so the next call to findVideo
                        // acquires and binds a fresh one.
                        query.release();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTimerVideos(long timerId, Continuation<? super List<YoutubeVideoEntity>> continuation) {
        // Selects every youtube_video column for the videos linked to one timer through
        // timer_video_junction with type "youtube". There is no ORDER BY, so the list comes back
        // in whatever order SQLite returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT youtube_video.* FROM youtube_video\n        INNER JOIN timer_video_junction ON\n        timer_video_junction.timer_id = ? AND\n        timer_video_junction.video_type = \"youtube\"\n        WHERE youtube_video.id = timer_video_junction.video_id\n    ", 1);
        query.bindLong(1, timerId);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<YoutubeVideoEntity>>() {

            @Override
            public List<YoutubeVideoEntity> call() {
                YoutubeVideoDaoImpl.this.database.assertNotSuspendingTransaction();
                YoutubeVideoDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        // The capacity is sized from the row count. With no matching rows the
                        // result is an empty list, never null.
                        ArrayList videos = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // A NULL id or title in a row would reach the YoutubeVideoEntity
                            // constructor, which rejects null for those two fields. It throws, and
                            // the transaction ends without being marked successful.
                            videos.add(new YoutubeVideoEntity(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex), cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex)));
                        }
                        YoutubeVideoDaoImpl.this.database.setTransactionSuccessful();
                        return videos;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getVideos(long alarmId, Continuation<? super List<RoomAlarmYoutubeVideo>> continuation) {
        // Uses the same columns and join as findVideo but without the video id filter, so it
        // returns every YouTube video of the alarm, ordered by order_hint ascending. Rows with
        // equal order_hint have no fixed order among themselves.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n        youtube_video.id,\n        youtube_video.title,\n        youtube_video.author,\n        youtube_video.thumbnail,\n        alarm_video_junction.start_offset_enabled,\n        alarm_video_junction.start_offset,\n        alarm_video_junction.end_offset_enabled,\n        alarm_video_junction.end_offset FROM youtube_video \n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n        WHERE youtube_video.id = alarm_video_junction.video_id\n        ORDER BY alarm_video_junction.order_hint ASC\n    ", 1);
        query.bindLong(1, alarmId);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<RoomAlarmYoutubeVideo>>() {

            @Override
            public List<RoomAlarmYoutubeVideo> call() {
                YoutubeVideoDaoImpl.this.database.assertNotSuspendingTransaction();
                YoutubeVideoDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        int startOffsetEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset_enabled");
                        int startOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset");
                        int endOffsetEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_offset_enabled");
                        int endOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_offset");
                        // Empty when the alarm has no YouTube videos.
                        ArrayList videos = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                            // Built the same way as in findVideo: a non-zero flag integer maps to
                            // true.
                            videos.add(new RoomAlarmYoutubeVideo(id, title, author, cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex), cursor.getInt(startOffsetEnabledIndex) != 0, cursor.getFloat(startOffsetIndex), cursor.getInt(endOffsetEnabledIndex) != 0, cursor.getFloat(endOffsetIndex)));
                        }
                        YoutubeVideoDaoImpl.this.database.setTransactionSuccessful();
                        return videos;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(Object obj, Continuation continuation) {
        // Because of the unchecked cast, any argument that is not a YoutubeVideoEntity throws
        // ClassCastException before anything is queued.
        YoutubeVideoEntity youtubeVideoEntity = (YoutubeVideoEntity) obj;
        // The insert runs inside InsertVideoCallable's own transaction, and the returned row id
        // becomes the suspending result.
        return CoroutinesRoom.execute(this.database, true, new InsertVideoCallable(this, youtubeVideoEntity), continuation);
    }

    @Override
    public PagingSource<Integer, YoutubeVideoEntity> getVideoPagingSource(long alarmId) {
        // This selects the same rows and order as getVideos, but only the youtube_video columns.
        // The query is bound once and shared by every data source that create() returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT youtube_video.* FROM youtube_video\n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND\n        alarm_video_junction.video_type = \"youtube\"\n        WHERE youtube_video.id = alarm_video_junction.video_id\n        ORDER BY alarm_video_junction.order_hint ASC\n    ", 1);
        query.bindLong(1, alarmId);
        DataSource.Factory<Integer, YoutubeVideoEntity> factory = new DataSource.Factory<Integer, YoutubeVideoEntity>() {
            public DataSource<Integer, YoutubeVideoEntity> create() {
                // Every call to create() builds a new data source over the same bound query and
                // this DAO's database.
                return new YoutubeVideoDataSource(this, YoutubeVideoDaoImpl.this.database, query, true, true, "youtube_video", "alarm_video_junction");
            }
        };
        // Pages are loaded on the IO dispatcher; the null check throws if that dispatcher is
        // missing.
        CoroutineDispatcher fetchDispatcher = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(fetchDispatcher, "fetchDispatcher");
        // invoke() builds one PagingSource right away, so each call of getVideoPagingSource
        // returns a fresh source.
        return factory.asPagingSourceFactory(fetchDispatcher).invoke();
    }

    @Override
    public LiveData<RoomAlarmYoutubeVideo> observeVideo(long alarmId, String videoId) {
        // Same query as findVideo, but it is bound once here and kept for the LiveData's lifetime
        // instead of being released after one run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n        youtube_video.id, \n        youtube_video.title, \n        youtube_video.author, \n        youtube_video.thumbnail, \n        alarm_video_junction.start_offset_enabled, \n        alarm_video_junction.start_offset,\n        alarm_video_junction.end_offset_enabled,\n        alarm_video_junction.end_offset FROM youtube_video \n        INNER JOIN alarm_video_junction ON \n        alarm_video_junction.alarm_id = ? AND \n        alarm_video_junction.video_id = ? AND\n        alarm_video_junction.video_type = \"youtube\" \n        WHERE youtube_video.id = alarm_video_junction.video_id\n    ", 2);
        query.bindLong(1, alarmId);
        // Unlike findVideo, this has no null branch: videoId is always passed to bindString.
        query.bindString(2, videoId);
        InvalidationTracker invalidationTracker = this.database.getInvalidationTracker();
        // A change to either table makes Room recompute the value, since the row depends on both
        // the video and its junction row.
        String[] tableNames = {"youtube_video", "alarm_video_junction"};
        Callable<RoomAlarmYoutubeVideo> computeFunction = new Callable<RoomAlarmYoutubeVideo>() {

            // The query is released only once the observing LiveData drops this callable.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public RoomAlarmYoutubeVideo call() {
                YoutubeVideoDaoImpl.this.database.assertNotSuspendingTransaction();
                YoutubeVideoDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(YoutubeVideoDaoImpl.this.database, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        int startOffsetEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset_enabled");
                        int startOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_offset");
                        int endOffsetEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_offset_enabled");
                        int endOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_offset");
                        RoomAlarmYoutubeVideo roomAlarmYoutubeVideo = null;
                        if (cursor.moveToFirst()) {
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                            roomAlarmYoutubeVideo = new RoomAlarmYoutubeVideo(id, title, author, cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex), cursor.getInt(startOffsetEnabledIndex) != 0, cursor.getFloat(startOffsetIndex), cursor.getInt(endOffsetEnabledIndex) != 0, cursor.getFloat(endOffsetIndex));
                        }
                        YoutubeVideoDaoImpl.this.database.setTransactionSuccessful();
                        return roomAlarmYoutubeVideo;
                    } finally {
                        // Only the cursor is closed here; the query stays bound because the next
                        // invalidation runs it again.
                        cursor.close();
                    }
                } finally {
                    YoutubeVideoDaoImpl.this.database.endTransaction();
                }
            }
        };
        // The true argument makes Room run computeFunction inside a transaction. The LiveData
        // holds null while no junction row matches.
        return invalidationTracker.createLiveData(tableNames, true, computeFunction);
    }
}
