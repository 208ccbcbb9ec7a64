/*
 * Implements the alarm DAO on a Room database: writes go to the alarm table through one insertion
 * adapter and ten reusable update and delete statements, while reads come from alarm_view, which
 * also supplies a video_count column. Each one-shot method wraps its work in a Callable and hands
 * it to CoroutinesRoom.execute, which runs it on one of Room's executors and resumes the
 * Continuation with the result. The two observe methods build Flows with createFlow that rerun
 * their query whenever Room reports alarm_view changed. Shared converters turn LocalTime into text
 * and Week into a number on writes, and back again on reads.
 */
package app.alarm.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixdatec.alarmob.model.Week;

import ads.internal.TimeConverter;
import ads.internal.WeekConverter;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Write statements live in fields created once by the constructor; read queries instead acquire a
 * fresh RoomSQLiteQuery on each method call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDaoImpl extends AlarmDao {
  // All transactions begin and end on this database, inside the Callables each method passes to
  // CoroutinesRoom.
  public final RoomDatabase __db;

  // Used only by insert(), through InsertAlarmCallable, which runs insertAndReturnId() inside its
  // own transaction.
  public final EntityInsertionAdapter<AlarmEntityInsert> __insertionAdapterOfAlarmEntityInsert;

  // One instance serves the insert binding, updateTime and all four readers, so a time is written
  // and parsed by the same pair of methods.
  public final TimeConverter __timeConverter = new TimeConverter();

  // Shared by the insert binding, updateWeek and the readers: writes bind fromWeek's long and
  // reads pass the column's int to toWeek.
  public final WeekConverter __weekConverter = new WeekConverter();

  // Each shared statement wraps one fixed SQL string; acquire() hands out a compiled statement and
  // release(stmt) gives it back, so every method releases in a finally to keep it reusable by the
  // next call.
  public final SharedSQLiteStatement __preparedStmtOfUpdateEnabled;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRepeat;

  public final SharedSQLiteStatement __preparedStmtOfUpdateWeek;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideoId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVibration;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUseSystemVolume;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVolume;

  public final SharedSQLiteStatement __preparedStmtOfUpdateShuffle;

  // The only shared statement with a single placeholder, the id; each update statement binds the
  // new value at index 1 and the id at index 2.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAlarm;

  // Only builds the adapter and statement objects; no SQL is compiled here, because each
  // createQuery() is consulted later, when a statement is first acquired.
  public AlarmDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds an AlarmEntityInsert into the INSERT below; its statement is compiled on
    // first use and reused, like the update statements.
    this.__insertionAdapterOfAlarmEntityInsert = new EntityInsertionAdapter<AlarmEntityInsert>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so such a row is inserted without an explicit
        // id, while a nonzero id is stored as given. OR IGNORE skips a row that breaks a
        // constraint instead of raising an error: id 42 is written as 42, but if that clashes with
        // an existing key nothing is written. The eleven placeholders follow the column list, and
        // bind() must match it index for index.
        return "INSERT OR IGNORE INTO `alarm` (`id`,`time`,`repeat`,`week`,`video_title`,`video_id`,`enabled`,`vibration`,`use_system_volume`,`volume`,`shuffle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AlarmEntityInsert entity) {
        // Binding 0 here is what lets the query's nullif store NULL in the id column.
        statement.bindLong(1, entity.id);
        // When the converter yields null, the time column gets SQL NULL instead of text.
        final String _tmp = __timeConverter.fromTime(entity.time);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Booleans are stored as 1 or 0; the readers decode with != 0, so repeat=true binds 1 and
        // comes back as true.
        final int _tmp_1 = entity.repeat ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // fromWeek returns a primitive long, so the week column is always bound and never NULL.
        final long _tmp_2 = __weekConverter.fromWeek(entity.week);
        statement.bindLong(4, _tmp_2);
        // A null title or video id is stored as SQL NULL, which the readers' isNull checks turn
        // back into null.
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
        final int _tmp_4 = entity.vibration ? 1 : 0;
        statement.bindLong(8, _tmp_4);
        final int _tmp_5 = entity.useSystemVolume ? 1 : 0;
        statement.bindLong(9, _tmp_5);
        // Volume is stored as given, with no range check; the int widens to long without loss.
        statement.bindLong(10, entity.volume);
        final int _tmp_6 = entity.shuffle ? 1 : 0;
        statement.bindLong(11, _tmp_6);
      }
    };
    // Every update statement has the form SET column = ? WHERE id = ?, and an id that matches no
    // row changes nothing and raises no error. SQLite ignores the newlines and indentation in the
    // text.
    this.__preparedStmtOfUpdateEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET enabled = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET time = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRepeat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET repeat = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWeek = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET week = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets video_id alone; video_title is not part of this statement and keeps its old value.
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET video_id = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVibration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET vibration = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUseSystemVolume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET use_system_volume = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVolume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET volume = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShuffle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" + "        UPDATE alarm\n"
                + "        SET shuffle = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlarm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, and deleting an id that has no row does nothing.
        final String _query = "\n" + "        DELETE FROM alarm\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // Casts the argument to AlarmEntityInsert, so any other type throws ClassCastException before
  // any database work starts. true selects Room's transaction executor, and InsertAlarmCallable
  // opens the transaction itself; the value delivered is the row id from insertAndReturnId().
  @Override
  public Object insert(final Object alarm, final Continuation continuation) {
    final AlarmEntityInsert _entity = (AlarmEntityInsert) alarm;
    return CoroutinesRoom.execute(__db, true, new InsertAlarmCallable(this, _entity), continuation);
  }

  // Reads every row of alarm_view in one transaction and maps each to an AlarmEntity in cursor
  // order; an empty view yields an empty list, never null.
  @Override
  public Object getAllAlarms(final Continuation<? super List<AlarmEntity>> continuation) {
    // Rows are ordered by the stored time value, so the order depends on the text form the
    // converter writes, not on LocalTime comparison.
    final String _sql = "\n"
            + "        SELECT * FROM alarm_view\n"
            + "        ORDER BY alarm_view.time ASC\n"
            + "    ";
    // 0 declares no bound arguments, matching a query with no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // true selects Room's transaction executor over its query executor; the transaction itself is
    // opened inside call().
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AlarmEntity>>() {
      @Override
      public List<AlarmEntity> call() throws Exception {
        // These calls sit outside the try, so endTransaction() in the outer finally applies only
        // once both have returned.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The cursor is closed in the inner finally, before endTransaction() in the outer one,
          // even when mapping a row throws.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Positions are looked up by name once, before the loop; if alarm_view lacks any of
            // these twelve columns, getColumnIndexOrThrow throws and no row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
            final int _cursorIndexOfUseSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "use_system_volume");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffle");
            // Sized to the row count, so the list does not grow while it fills.
            final List<AlarmEntity> _result = new ArrayList<AlarmEntity>(_cursor.getCount());
            // moveToNext() starts before the first row, so an empty cursor skips the loop and the
            // list stays empty.
            while(_cursor.moveToNext()) {
              final AlarmEntity _item;
              final long _tmpId;
              // The id is read as a long, the same width it was bound with on insert.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final LocalTime _tmpTime;
              final String _tmp;
              // A NULL time reaches toTime as null, which leaves the converter to decide the
              // LocalTime for it.
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTime);
              }
              _tmpTime = __timeConverter.toTime(_tmp);
              final boolean _tmpRepeat;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRepeat);
              // Any nonzero value reads as true, so a stored 2 reads as true just as 1 does.
              _tmpRepeat = _tmp_1 != 0;
              final Week _tmpWeek;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWeek);
              // The stored week number goes back through toWeek, the reverse of the fromWeek step
              // on writes.
              _tmpWeek = __weekConverter.toWeek(_tmp_2);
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
              final int _tmpVideoCount;
              // video_count appears in alarm_view but not in the insert's column list, so this DAO
              // reads it but never writes it.
              _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
              final boolean _tmpEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
              _tmpEnabled = _tmp_3 != 0;
              final boolean _tmpVibration;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVibration);
              _tmpVibration = _tmp_4 != 0;
              final boolean _tmpUseSystemVolume;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUseSystemVolume);
              _tmpUseSystemVolume = _tmp_5 != 0;
              final int _tmpVolume;
              // Volume comes back as an int, the same type updateVolume accepts.
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              final boolean _tmpShuffle;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfShuffle);
              _tmpShuffle = _tmp_6 != 0;
              // Argument order must match AlarmEntity's constructor: id, time, repeat, week,
              // title, video id, video count, enabled, vibration, system-volume flag, volume,
              // shuffle.
              _item = new AlarmEntity(_tmpId,_tmpTime,_tmpRepeat,_tmpWeek,_tmpVideoTitle,_tmpVideoId,_tmpVideoCount,_tmpEnabled,_tmpVibration,_tmpUseSystemVolume,_tmpVolume,_tmpShuffle);
              _result.add(_item);
            }
            // setTransactionSuccessful() is reached only after every row is mapped. An exception
            // skips it, but both finally blocks still run.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This statement serves only this one call, so release() runs here alongside the cursor
            // close.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Builds a cold Flow: nothing runs until it is collected, and then the query runs once and again
  // after each reported change, emitting a freshly mapped list each time.
  @Override
  public Flow<List<AlarmEntity>> observeAllAlarms() {
    final String _sql = "\n"
            + "        SELECT * FROM alarm_view\n"
            + "        ORDER BY alarm_view.time ASC\n"
            + "    ";
    // Acquired once for the Flow's lifetime; every run of call() reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the named view, and a change reported for alarm_view, or for a table it is
    // built on, makes call() run again.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"alarm_view"}, new Callable<List<AlarmEntity>>() {
      @Override
      public List<AlarmEntity> call() throws Exception {
        // Same body as getAllAlarms, except that the finally below closes only the cursor, so the
        // statement stays open for the next run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
            final int _cursorIndexOfUseSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "use_system_volume");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffle");
            // Each run allocates a new list, so a collector never sees an earlier emission change
            // under it.
            final List<AlarmEntity> _result = new ArrayList<AlarmEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AlarmEntity _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final LocalTime _tmpTime;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTime);
              }
              _tmpTime = __timeConverter.toTime(_tmp);
              final boolean _tmpRepeat;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRepeat);
              _tmpRepeat = _tmp_1 != 0;
              final Week _tmpWeek;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWeek);
              _tmpWeek = __weekConverter.toWeek(_tmp_2);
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
              final int _tmpVideoCount;
              _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
              final boolean _tmpEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
              _tmpEnabled = _tmp_3 != 0;
              final boolean _tmpVibration;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVibration);
              _tmpVibration = _tmp_4 != 0;
              final boolean _tmpUseSystemVolume;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUseSystemVolume);
              _tmpUseSystemVolume = _tmp_5 != 0;
              final int _tmpVolume;
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              final boolean _tmpShuffle;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfShuffle);
              _tmpShuffle = _tmp_6 != 0;
              _item = new AlarmEntity(_tmpId,_tmpTime,_tmpRepeat,_tmpWeek,_tmpVideoTitle,_tmpVideoId,_tmpVideoCount,_tmpEnabled,_tmpVibration,_tmpUseSystemVolume,_tmpVolume,_tmpShuffle);
              _result.add(_item);
            }
            // If mapping throws, the exception leaves call() and reaches the Flow's collector; no
            // partial list is emitted.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // endTransaction() runs on every run, so a failed run leaves no transaction open for the
          // next one.
          __db.endTransaction();
        }
      }

      // release() on the statement sits here rather than in call(). call() runs again on every
      // emission and needs the statement to stay usable between runs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the alarm_view row with this id, or null when there is none; if several rows matched,
  // only the first would be read.
  @Override
  public Object getAlarmById(final long alarmId, final Continuation<? super AlarmEntity> continuation) {
    final String _sql = "\n"
            + "        SELECT * FROM alarm_view\n"
            + "        WHERE id = ?\n"
            + "    ";
    // One placeholder, the id at index 1, bound before execute so call() only has to read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means this read runs outside a transaction. Unlike the other reads, call() below has no
    // assertNotSuspendingTransaction(), beginTransaction(), setTransactionSuccessful() or
    // endTransaction() bracket either.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AlarmEntity>() {
      @Override
      public AlarmEntity call() throws Exception {
        // The cursor is closed in the finally even when a column is missing or a row fails to map.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfUseSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "use_system_volume");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffle");
          final AlarmEntity _result;
          // moveToFirst() is false on an empty result, which takes the null branch rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final LocalTime _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = __timeConverter.toTime(_tmp);
            final boolean _tmpRepeat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRepeat);
            _tmpRepeat = _tmp_1 != 0;
            final Week _tmpWeek;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWeek);
            _tmpWeek = __weekConverter.toWeek(_tmp_2);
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
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpVibration;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfVibration);
            _tmpVibration = _tmp_4 != 0;
            final boolean _tmpUseSystemVolume;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUseSystemVolume);
            _tmpUseSystemVolume = _tmp_5 != 0;
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            final boolean _tmpShuffle;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShuffle);
            _tmpShuffle = _tmp_6 != 0;
            _result = new AlarmEntity(_tmpId,_tmpTime,_tmpRepeat,_tmpWeek,_tmpVideoTitle,_tmpVideoId,_tmpVideoCount,_tmpEnabled,_tmpVibration,_tmpUseSystemVolume,_tmpVolume,_tmpShuffle);
          } else {
            // This null becomes the suspend function's result, so callers must handle a missing
            // alarm.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is used once, so release() runs here with the cursor close rather than in
          // a finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits the alarm with this id after each reported change, or null on any run that finds no row.
  @Override
  public Flow<AlarmEntity> observeAlarmById(final long alarmId) {
    final String _sql = "\n"
            + "        SELECT * FROM alarm_view\n"
            + "        WHERE id = ?\n"
            + "    ";
    // Acquired once per Flow, with one argument slot for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every rerun of call() looks up the same alarm.
    _statement.bindLong(_argIndex, alarmId);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"alarm_view"}, new Callable<AlarmEntity>() {
      @Override
      public AlarmEntity call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // Queried inside the transaction, so the single-row read sees one consistent state of
          // the view.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
            final int _cursorIndexOfUseSystemVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "use_system_volume");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffle");
            final AlarmEntity _result;
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final LocalTime _tmpTime;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTime);
              }
              _tmpTime = __timeConverter.toTime(_tmp);
              final boolean _tmpRepeat;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRepeat);
              _tmpRepeat = _tmp_1 != 0;
              final Week _tmpWeek;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWeek);
              _tmpWeek = __weekConverter.toWeek(_tmp_2);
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
              final int _tmpVideoCount;
              _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
              final boolean _tmpEnabled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
              _tmpEnabled = _tmp_3 != 0;
              final boolean _tmpVibration;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVibration);
              _tmpVibration = _tmp_4 != 0;
              final boolean _tmpUseSystemVolume;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUseSystemVolume);
              _tmpUseSystemVolume = _tmp_5 != 0;
              final int _tmpVolume;
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              final boolean _tmpShuffle;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfShuffle);
              _tmpShuffle = _tmp_6 != 0;
              _result = new AlarmEntity(_tmpId,_tmpTime,_tmpRepeat,_tmpWeek,_tmpVideoTitle,_tmpVideoId,_tmpVideoCount,_tmpEnabled,_tmpVibration,_tmpUseSystemVolume,_tmpVolume,_tmpShuffle);
            } else {
              // Here null is an emitted value, not the end of the Flow; a later run can emit an
              // entity again if a row with this id appears.
              _result = null;
            }
            // Success is marked even when no row matched, since an empty read is not an error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // As in observeAllAlarms, the bound statement must outlive each call(), so release() waits
      // for finalize.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Stores enabled as 1 or 0 for one alarm: true binds 1 and false binds 0, which the readers
  // decode with != 0.
  @Override
  public Object updateEnabled(final long alarmId, final boolean enabled, final Continuation<? super Unit> continuation) {
    // true runs the update in Room's transaction context, and the body adds its own bracket around
    // executeUpdateDelete().
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Values are bound before the transaction begins; the statement comes from the shared pool
        // and goes back in the finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnabled.acquire();
        int _argIndex = 1;
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The id fills index 2, the WHERE placeholder that follows the SET value.
        _stmt.bindLong(_argIndex, alarmId);
        // Room's guard against blocking database access from a coroutine context inherited from a
        // suspending transaction; it throws IllegalStateException in that case.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // With no row for alarmId this affects nothing and still goes on to
          // setTransactionSuccessful().
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction() runs on success and on failure alike. setTransactionSuccessful() above
          // is reached only when executeUpdateDelete() returned normally.
          __db.endTransaction();
          // Release the shared statement
          __preparedStmtOfUpdateEnabled.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes only video_id; video_title is untouched, so the two columns can disagree after this
  // call.
  @Override
  public Object updateVideoId(final long alarmId, final String videoId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoId.acquire();
        int _argIndex = 1;
        // A null videoId clears the column to SQL NULL.
        if (videoId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, videoId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Reached only when executeUpdateDelete() completed. An exception goes straight to the
          // finally.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVideoId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the repeat flag as 1 or 0 for one alarm, bound the same way as in updateEnabled.
  @Override
  public Object updateRepeat(final long alarmId, final boolean repeat, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRepeat.acquire();
        int _argIndex = 1;
        final int _tmp = repeat ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction() runs before release(), and both run whether or not the update threw.
          __db.endTransaction();
          __preparedStmtOfUpdateRepeat.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the shuffle flag as 1 or 0 for one alarm.
  @Override
  public Object updateShuffle(final long alarmId, final boolean shuffle, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShuffle.acquire();
        int _argIndex = 1;
        final int _tmp = shuffle ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateShuffle.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the use_system_volume flag as 1 or 0 for one alarm; the volume column itself is left
  // unchanged.
  @Override
  public Object updateUseSystemVolume(final long alarmId, final boolean useSystemVolume, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUseSystemVolume.acquire();
        int _argIndex = 1;
        final int _tmp = useSystemVolume ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUseSystemVolume.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the time of one alarm; the new text also decides where the alarm falls in
  // getAllAlarms and observeAllAlarms, which sort by it.
  @Override
  public Object updateTime(final long alarmId, final LocalTime time, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTime.acquire();
        int _argIndex = 1;
        // A null result from the converter sets the column to SQL NULL.
        final String _tmp = __timeConverter.fromTime(time);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction closes first, and then the statement returns to the shared slot for
          // the next updateTime call.
          __db.endTransaction();
          __preparedStmtOfUpdateTime.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the vibration flag as 1 or 0 for one alarm.
  @Override
  public Object updateVibration(final long alarmId, final boolean vibration, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVibration.acquire();
        int _argIndex = 1;
        final int _tmp = vibration ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVibration.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores volume as given: any int, negative values included, is written without a range check.
  @Override
  public Object updateVolume(final long alarmId, final int volume, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVolume.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, volume);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVolume.release(_stmt);
        }
      }
    }, continuation);
  }

  // Replaces the week of one alarm with fromWeek's long; this update never sets the column to
  // NULL, since the converter returns a primitive.
  @Override
  public Object updateWeek(final long alarmId, final Week week, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWeek.acquire();
        int _argIndex = 1;
        final long _tmp = __weekConverter.fromWeek(week);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateWeek.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes one alarm by id in its own transaction.
  @Override
  public Object deleteAlarm(final long alarmId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarm.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, alarmId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so deleting a missing id completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The delete statement goes back for reuse only after the transaction has ended.
          __preparedStmtOfDeleteAlarm.release(_stmt);
        }
      }
    }, continuation);
  }
}
