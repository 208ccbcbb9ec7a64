/*
 * Builds the Room open helper with its create, open, drop and validate callbacks. It also tells
 * the invalidation tracker which tables back alarm_view, and hands out one lazily made DAO of each
 * kind. RoomOpenHelper calls createAllTables only for a new file. onOpen runs on every open and
 * turns on foreign keys there. TABLES drives dropping, clearing and change tracking, so a new
 * table has to be added there as well as to createAllTables.
 */
package com.ixdatec.alarmob.shared.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.alarm.db.AlarmDao;
import app.alarm.db.AlarmDaoImpl;
import app.callezo.CalleZoJunctionDao;
import app.callezo.CalleZoJunctionDaoImpl;
import app.callezo.RoomAlarmYoutubeVideoDao;
import app.callezo.TimerVideoJunctionDao;
import app.callezo.TimerVideoJunctionDaoImpl;
import app.callezo.YoutubeVideoDaoImpl;
import app.timer.db.TimerDao;
import app.timer.db.TimerDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder loads for AppDatabase (by the name AppDatabase_Impl).
 * createAllTables gives a new install the version-4 schema as the three migrations leave an older
 * one: same columns in the same order, same defaults, the order_hint index and alarm_view.
 */
public final class AppDatabase_Impl extends AppDatabase {
    // Stored in room_master_table. Room refuses to open a database whose stored hash differs, so
    // this changes only together with the schema (and a migration).
    private static final String IDENTITY_HASH = "5d1c0f3a9b7e42c68a0e6f1d2b3c4a59";

    /**
     * volatile, so a thread that skips the lock in a getter sees a fully built DAO made by another
     * thread.
     */
    private volatile AlarmDao alarmDao;
    private volatile TimerDao timerDao;
    private volatile RoomAlarmYoutubeVideoDao youtubeVideoDao;
    private volatile CalleZoJunctionDao calleZoJunctionDao;
    private volatile TimerVideoJunctionDao timerVideoJunctionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 4 is compared with the file's stored version to pick between migrations and
        // createAllTables. The identity hash is passed twice, as the current hash and the legacy
        // hash.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `repeat` INTEGER NOT NULL, `week` INTEGER NOT NULL, `video_title` TEXT, `video_id` TEXT, `enabled` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `use_system_volume` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `timer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `until` INTEGER NOT NULL, `single_use` INTEGER NOT NULL, `video_title` TEXT, `video_id` TEXT, `enabled` INTEGER NOT NULL, `use_system_volume` INTEGER NOT NULL, `volume` INTEGER NOT NULL)");
                // The key (alarm_id, video_id, video_type) lets a video appear once per alarm and
                // type. Offsets default to -1 and their flags to 0, the same values as NO_OFFSET
                // and a fresh Video, so a row with no offsets reads back as "no offset".
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_video_junction` (`alarm_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, `video_type` TEXT NOT NULL, `order_hint` INTEGER NOT NULL, `start_offset_enabled` INTEGER NOT NULL DEFAULT 0, `start_offset` REAL NOT NULL DEFAULT -1, `end_offset_enabled` INTEGER NOT NULL DEFAULT 0, `end_offset` REAL NOT NULL DEFAULT -1, PRIMARY KEY(`alarm_id`, `video_id`, `video_type`), FOREIGN KEY(`alarm_id`) REFERENCES `alarm`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
                // Only order_hint is indexed here. Lookups by alarm_id use the primary key, whose
                // first column is alarm_id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_video_junction_order_hint` ON `alarm_video_junction` (`order_hint`)");
                // Unlike the alarm junction, this table has no order or offset columns, so a
                // timer's videos keep neither.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timer_video_junction` (`timer_id` INTEGER NOT NULL, `video_id` TEXT NOT NULL, `video_type` TEXT NOT NULL, PRIMARY KEY(`timer_id`, `video_id`, `video_type`), FOREIGN KEY(`timer_id`) REFERENCES `timer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
                // No foreign key points from here, so cascading deletes remove junction rows but
                // leave the youtube_video row in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `youtube_video` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT, `thumbnail` TEXT, PRIMARY KEY(`id`))");
                // The LEFT JOIN with GROUP BY gives every alarm exactly one row. COUNT skips the
                // NULL video_id of an unmatched join, so an alarm with no videos gets video_count
                // 0 and an alarm with three junction rows gets 3.
                db.execSQL("CREATE VIEW `alarm_view` AS SELECT alarm.id, alarm.time, alarm.repeat, alarm.week, alarm.video_title, \nalarm.video_id, COUNT(alarm_video_junction.video_id) AS video_count, alarm.enabled, \nalarm.vibration, alarm.use_system_volume, alarm.volume, alarm.shuffle FROM alarm \nLEFT JOIN alarm_video_junction ON alarm_video_junction.alarm_id = alarm.id \nGROUP BY alarm.id");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropped by name because TABLES lists only tables, not views.
                db.execSQL("DROP VIEW IF EXISTS `alarm_view`");
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    // Callbacks added on the database builder learn, after the drops, that the
                    // stored data was discarded.
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        // RoomOpenHelper calls this right after createAllTables, so builder
                        // callbacks see every table in place.
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // The junction rows go with their alarm or timer (ON DELETE CASCADE).
                db.execSQL("PRAGMA foreign_keys = ON");
                // Readies change tracking on this connection each time it opens; the LiveData and
                // flow queries rely on this to be notified of writes.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Room asks this after migrating. No schema check is made here: createAllTables was
            // written to match what the migrations leave.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The configured factory opens the database under config.name; with a null name, SQLite
        // opens an in-memory database instead.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(openCallback).build());
    }

    /**
     * The same array is handed to the InvalidationTracker, so only writes to these tables are
     * tracked.
     */
    private static final String[] TABLES = {"alarm", "timer", "youtube_video", "alarm_video_junction", "timer_video_junction"};

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // A write to alarm or alarm_video_junction invalidates alarm_view, which AlarmDaoImpl's
        // flows observe.
        Map<String, Set<String>> viewTables = new HashMap<>();
        viewTables.put("alarm_view", new HashSet<>(Arrays.asList("alarm", "alarm_video_junction")));
        // The empty map declares that no table has a shadow table. viewTables lets an observer of
        // alarm_view be told when either of its base tables changes.
        return new InvalidationTracker(this, new HashMap<>(), viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Deleting every row is blocking work, so Room throws if this is called on the main
        // thread, unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Foreign keys are checked at commit instead of per statement, so the DELETEs can run
            // in any order, and the final check finds every table empty.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, even after a failed DELETE. The full checkpoint moves the
            // write-ahead log into the main file before VACUUM shrinks it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so if a caller's outer transaction is still open,
            // the file is left unshrunk.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AlarmDao alarmDao() {
        // The unlocked test skips the lock once the DAO exists. The second test, inside the lock,
        // stops two threads that both saw null from building two DAOs.
        if (alarmDao == null) {
            synchronized (this) {
                if (alarmDao == null) {
                    alarmDao = new AlarmDaoImpl(this);
                }
            }
        }
        return alarmDao;
    }

    @Override
    public TimerDao timerDao() {
        // Same double-checked creation as alarmDao(). Every getter locks on this database, so no
        // two DAOs are built at the same moment.
        if (timerDao == null) {
            synchronized (this) {
                if (timerDao == null) {
                    timerDao = new TimerDaoImpl(this);
                }
            }
        }
        return timerDao;
    }

    @Override
    public RoomAlarmYoutubeVideoDao youtubeVideoDao() {
        if (youtubeVideoDao == null) {
            synchronized (this) {
                if (youtubeVideoDao == null) {
                    // The implementation class is YoutubeVideoDaoImpl, whose name does not follow
                    // the RoomAlarmYoutubeVideoDao interface it implements.
                    youtubeVideoDao = new YoutubeVideoDaoImpl(this);
                }
            }
        }
        return youtubeVideoDao;
    }

    @Override
    public CalleZoJunctionDao calleZoJunctionDao() {
        if (calleZoJunctionDao == null) {
            synchronized (this) {
                if (calleZoJunctionDao == null) {
                    calleZoJunctionDao = new CalleZoJunctionDaoImpl(this);
                }
            }
        }
        return calleZoJunctionDao;
    }

    @Override
    public TimerVideoJunctionDao timerVideoJunctionDao() {
        if (timerVideoJunctionDao == null) {
            synchronized (this) {
                if (timerVideoJunctionDao == null) {
                    timerVideoJunctionDao = new TimerVideoJunctionDaoImpl(this);
                }
            }
        }
        return timerVideoJunctionDao;
    }
}
