/*
 * Turns the rows of a Room paging query into YoutubeVideoEntity objects, one page at a time.
 * LimitOffsetDataSource runs the query with a limit and an offset and hands each page's cursor to
 * convertRows, which maps the columns onto the entity's fields.
 */
package app.callezo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.paging.DataSource;

import java.util.ArrayList;
import java.util.List;

public class YoutubeVideoDataSource extends LimitOffsetDataSource<YoutubeVideoEntity> {
    public YoutubeVideoDataSource(DataSource.Factory<Integer, YoutubeVideoEntity> factory, RoomDatabase database, RoomSQLiteQuery query, boolean inTransaction, boolean registerObserver, String... tables) {
        super(database, query, inTransaction, registerObserver, tables);
    }

    @Override
    public List<YoutubeVideoEntity> convertRows(Cursor cursor) {
        // Column indexes are looked up by name once per page. A query missing any of the four
        // columns throws before any row is read.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
        // The list is sized to the cursor's row count, which for one page is at most that page's
        // limit.
        ArrayList videos = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String thumbnail = null;
            // An SQL NULL in any of the four columns becomes null in the entity. The thumbnail
            // uses the same check, written as an if.
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
            if (!cursor.isNull(thumbnailIndex)) {
                thumbnail = cursor.getString(thumbnailIndex);
            }
            videos.add(new YoutubeVideoEntity(id, title, author, thumbnail));
        }
        return videos;
    }
}
