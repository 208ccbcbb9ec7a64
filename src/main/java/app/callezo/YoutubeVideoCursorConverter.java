package app.callezo;

import android.database.Cursor;

import b1.q_2;

import g1.t_2;
import g1.y_2;

import i1.a_2;

import java.util.ArrayList;
import java.util.List;

public class YoutubeVideoCursorConverter extends a_2<YoutubeVideoEntity> {
    public YoutubeVideoCursorConverter(q_2.b_2<Integer, YoutubeVideoEntity> factory, t_2 database, y_2 query, boolean inTransaction, boolean registerObserver, String... tables) {
        super(database, query, inTransaction, registerObserver, tables);
    }

    @Override
    public List<YoutubeVideoEntity> c(Cursor cursor) {
        int idIndex = j1.b_2.a(cursor, "id");
        int titleIndex = j1.b_2.a(cursor, "title");
        int authorIndex = j1.b_2.a(cursor, "author");
        int thumbnailIndex = j1.b_2.a(cursor, "thumbnail");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String thumbnail = null;
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
            if (!cursor.isNull(thumbnailIndex)) {
                thumbnail = cursor.getString(thumbnailIndex);
            }
            arrayList.add(new YoutubeVideoEntity(id, title, author, thumbnail));
        }
        return arrayList;
    }
}
