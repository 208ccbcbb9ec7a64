/*
 * Implements the timer data access on a Room database. Inserts and deletes run through
 * CoroutinesRoom.execute with the transaction flag set, while the single-row lookup runs without
 * one. observeAll builds a Flow that re-queries whenever the timer table changes. Rows are
 * converted by hand in both directions: Instant columns pass through the shared InstantConverter
 * as nullable Longs, and booleans are stored as 1 or 0. Insert delegates to InsertTimerCallable,
 * which reads this class's database and insertionAdapter fields. The bind order in
 * insertionAdapter and the column names read back in both queries must match the timer table.
 */
package app.timer.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import converter.InstantConverter;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimerDaoImpl extends TimerDao {
  // Shared by every query here and by InsertTimerCallable; all transactions begin and end on this
  // one instance.
  public final RoomDatabase database;

  // Built once in the constructor; InsertTimerCallable calls its insertAndReturnId, which binds a
  // TimerEntity through bind() below.
  public final EntityInsertionAdapter<TimerEntity> insertionAdapter;

  // One converter serves both directions: toEpochMillis when binding start and until, and
  // fromEpochMillis when reading them back, where a NULL column is handed over as a null Long.
  public final InstantConverter converters = new InstantConverter();

  // Holds the DELETE by id so that deleteById can acquire and release a compiled statement instead
  // of rebuilding the SQL on each call.
  public final SharedSQLiteStatement deleteAdapter;

  public TimerDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // The column list and the bind indexes in bind() must stay in the same order, from 1 for id to 9
    // for volume.
    this.insertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of throwing, and
        // insertAndReturnId then yields -1. nullif(?, 0) turns an id of 0 into NULL, so a new
        // entity with id 0 is inserted with a NULL id, while id 7 is bound as 7.
        return "INSERT OR IGNORE INTO `timer` (`id`,`start`,`until`,`single_use`,`video_title`,`video_id`,`enabled`,`use_system_volume`,`volume`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object o) {
        // Room passes the entity as Object, so this cast requires that only TimerEntity values
        // reach this adapter.
        final TimerEntity entity = (TimerEntity) o;
        statement.bindLong(1, entity.id);
        // A null converter result binds NULL instead of calling bindLong, which would fail when
        // unboxing a null Long.
        final Long _tmp = converters.toEpochMillis(entity.start);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = converters.toEpochMillis(entity.until);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, and the readers below
        // treat any nonzero value as true.
        final int _tmp_2 = entity.singleUse ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        // Text columns bind NULL for a null string rather than passing null to bindString.
        if (entity.videoTitle == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.videoTitle);
        }
        if (entity.videoId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.videoId);
        }
        final int _tmp_3 = entity.enabled ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final int _tmp_4 = entity.useSystemVolume ? 1 : 0;
        statement.bindLong(8, _tmp_4);
        // volume is widened from int to long for binding; the readers use getInt, so values
        // round-trip only within int range.
        statement.bindLong(9, entity.volume);
      }
    };
    // The query text is fixed; its single placeholder is bound anew on every deleteById call.
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM timer\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Object o, final Continuation $completion) {
    final TimerEntity entity = (TimerEntity) o;
    return CoroutinesRoom.execute(database, true, new InsertTimerCallable(this, entity), $completion);
  }

  @Override
  public Object getById(final long id, final Continuation<? super TimerEntity> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM timer\n"
            + "        WHERE timer.id = ?\n"
            + "    ";
    // Takes a pooled query sized for one argument; it is released in the callable's finally block,
    // so each getById call acquires and gives back its own query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means Room opens no transaction around this single read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TimerEntity>() {
      @Override
      public TimerEntity call() throws Exception {
        // The cursor is opened without a cancellation signal; the finally block below closes it
        // and releases the query whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "until");
          final int _cursorIndexOfSingleUse = CursorUtil.getColumnIndexOrThrow(_cursor, "single_use");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfUseSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "use_system_volume");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final TimerEntity _result;
          // Only the first row is mapped; when no timer has this id the cursor is empty and
          // getById yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Instant _tmpStart;
            final Long _tmp;
            // isNull is checked first because what getLong does on a NULL column depends on the
            // cursor, and a NULL here must reach the converter as null.
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStart);
            }
            _tmpStart = converters.fromEpochMillis(_tmp);
            final Instant _tmpUntil;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUntil)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUntil);
            }
            _tmpUntil = converters.fromEpochMillis(_tmp_1);
            final boolean _tmpSingleUse;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSingleUse);
            // Any nonzero integer reads as true: a stored 1 gives true and 0 gives false.
            _tmpSingleUse = _tmp_2 != 0;
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpUseSystemVolume;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseSystemVolume);
            _tmpUseSystemVolume = _tmp_4 != 0;
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            // Argument order must follow the TimerEntity constructor: id, start, until, singleUse,
            // videoTitle, videoId, enabled, useSystemVolume, volume.
            _result = new TimerEntity(_tmpId,_tmpStart,_tmpUntil,_tmpSingleUse,_tmpVideoTitle,_tmpVideoId,_tmpEnabled,_tmpUseSystemVolume,_tmpVolume);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query object to Room's pool, so _statement must not be touched
          // after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    // true runs the delete through Room's transaction context; an id with no matching row deletes
    // nothing and still completes with Unit.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire() hands out the shared statement, so the id is rebound on every call rather than
        // assumed from a previous one.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // setTransactionSuccessful() runs only after the delete statement returns. endTransaction()
        // runs in every case, so a delete that throws never reaches setTransactionSuccessful().
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // hand the shared statement back when it is the cached one
          deleteAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TimerEntity>> observeAll() {
    // Rows come back ordered by until, earliest first, and SQLite places rows with a NULL until
    // before all others in ascending order.
    final String _sql = "\n"
            + "        SELECT * FROM timer\n"
            + "        ORDER BY timer.until ASC\n"
            + "    ";
    // Acquired once per observeAll call and reused for every re-query the flow makes, so it is
    // released in finalize below rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list makes Room re-run this callable and emit a fresh list whenever a write
    // invalidates the timer table; true asks for the query to run in a transaction.
    return CoroutinesRoom.createFlow(database, true, new String[] {"timer"}, new Callable<List<TimerEntity>>() {
      @Override
      public List<TimerEntity> call() throws Exception {
        // Reading inside a transaction gives all rows of one emission from a single state of the
        // table.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "until");
            final int _cursorIndexOfSingleUse = CursorUtil.getColumnIndexOrThrow(_cursor, "single_use");
            final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfUseSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "use_system_volume");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            // getCount sizes the list up front; an empty table produces an empty list, never null.
            final List<TimerEntity> _result = new ArrayList<TimerEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TimerEntity _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final Instant _tmpStart;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfStart);
              }
              _tmpStart = converters.fromEpochMillis(_tmp);
              final Instant _tmpUntil;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUntil)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUntil);
              }
              _tmpUntil = converters.fromEpochMillis(_tmp_1);
              final boolean _tmpSingleUse;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSingleUse);
              _tmpSingleUse = _tmp_2 != 0;
              final String _tmpVideoTitle;
              if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
                _tmpVideoTitle = null;
              } else {
                _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
              }
              final String _tmpVideoId;
              if (_cursor.isNull(_cursorIndexOfVideoId)) {
                _tmpVideoId = null;
              } else {
                _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
              }
              final boolean _tmpEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
              _tmpEnabled = _tmp_3 != 0;
              final boolean _tmpUseSystemVolume;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUseSystemVolume);
              _tmpUseSystemVolume = _tmp_4 != 0;
              final int _tmpVolume;
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              _item = new TimerEntity(_tmpId,_tmpStart,_tmpUntil,_tmpSingleUse,_tmpVideoTitle,_tmpVideoId,_tmpEnabled,_tmpUseSystemVolume,_tmpVolume);
              _result.add(_item);
            }
            // setTransactionSuccessful() is reached only after every row has been mapped. If any
            // row throws, endTransaction() still runs, but setTransactionSuccessful() does not.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Runs only when the garbage collector finalizes this callable, so the pooled statement
        // stays acquired for as long as the flow's callable is reachable.
        _statement.release();
      }
    });
  }
}
