/*
 * Opens the app's Room database the way the app does and checks it through its DAOs. The tests
 * read an alarm back through the alarm view with its video count and ordered videos, and remove
 * junction rows both directly and together with their alarm. They also migrate a hand-built
 * version 1 file to a schema equal to a fresh install's, and check that a Flow of all alarms emits
 * after an insert. Every database a test opens goes into the opened list, and the @After method
 * closes each one.
 */
package com.ixdatec.alarmob.shared.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.alarm.db.AlarmEntity
import app.alarm.db.AlarmEntityInsert
import app.callezo.CalleZoJunction
import app.callezo.RoomAlarmYoutubeVideo
import app.callezo.YoutubeVideoEntity
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import com.ixdatec.alarmob.model.VideoType
import com.ixdatec.alarmob.model.Week
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalTime
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both appDatabase() and the fresh database in the migration test are added here, so none
     * stays open into the next test.
     */
    private val opened = mutableListOf<AppDatabase>()

    @After
    fun close() = opened.forEach { it.close() }

    /** The database as the app opens it: alarm.db in device protected storage, with the migrations. */
    private fun appDatabase() =
        (AppDatabaseProvider(DatabaseModule(), Provider { context }, 0).get() as AppDatabase).also { opened += it }

    /**
     * The arguments line up with the fields the first test reads back: 0 as id, then time, repeat,
     * week, title, video id, enabled, vibration, use of system volume, volume 7 and shuffle.
     */
    private fun alarm(time: LocalTime, videoId: String?) =
        AlarmEntityInsert(0, time, true, Week.WEEKEND, "Wake up", videoId, true, false, true, 7, true)

    private fun video(id: String) = YoutubeVideoEntity(id, "Title $id", "Author", null)

    /**
     * Both offsets are stored switched off with 0, yet the tests expect getVideos to report them
     * as false and -1.
     */
    private fun junction(alarmId: Long, videoId: String, orderHint: Int) =
        CalleZoJunction(alarmId, videoId, VideoType.YOUTUBE, orderHint, false, 0f, false, 0f, 16 or 32 or 64 or 128)

    @Test
    fun alarmWithVideosRoundTripsThroughAlarmView() = runBlocking {
        val db = appDatabase()
        // Inserted first but later in the day, and given no video links, so its count must be 0.
        val late = db.alarmDao().insert(alarm(LocalTime.of(10, 0), null))
        val id = db.alarmDao().insert(alarm(LocalTime.of(9, 30), "b"))
        // withIndex pairs b with hint 0 and a with hint 1, the reverse of the ids' alphabetical
        // order.
        for ((hint, videoId) in listOf("b", "a").withIndex()) {
            db.youtubeVideoDao().insert(video(videoId))
            db.calleZoJunctionDao().insert(junction(id, videoId, hint))
        }

        val read = db.alarmDao().getAlarmById(id)!!
        assertEquals(listOf(id, LocalTime.of(9, 30), true, Week.WEEKEND, "Wake up", "b", 2, true, false, true, 7, true),
            listOf(read.id, read.time, read.repeat, read.week, read.videoTitle, read.videoId, read.videoCount,
                read.enabled, read.vibration, read.useSystemVolume, read.volume, read.shuffle))
        // The stored time text sorts by time: 09:30 before 10:00.
        assertEquals(listOf(id to 2, late to 0),
            db.alarmDao().getAllAlarms().map { it.id to it.videoCount })
        // The videos come in order-hint order, b before a, not sorted by id.
        assertEquals(listOf(RoomAlarmYoutubeVideo("b", "Title b", "Author", null, false, -1f, false, -1f),
            RoomAlarmYoutubeVideo("a", "Title a", "Author", null, false, -1f, false, -1f)),
            db.youtubeVideoDao().getVideos(id))
    }

    @Test
    fun deletingAJunctionOrItsAlarmDropsTheLink() = runBlocking {
        val db = appDatabase()
        val id = db.alarmDao().insert(alarm(LocalTime.NOON, "a"))
        for ((hint, videoId) in listOf("a", "b").withIndex()) {
            db.youtubeVideoDao().insert(video(videoId))
            db.calleZoJunctionDao().insert(junction(id, videoId, hint))
        }
        // A junction built anew with the same alarm, video and hint stands for the stored row of
        // video a.
        db.calleZoJunctionDao().delete(junction(id, "a", 0))
        assertEquals(listOf("b"), db.calleZoJunctionDao().getVideoIds(id))
        db.alarmDao().deleteAlarm(id)
        // Deleting the alarm must take its remaining link to b with it: a count of 1 here would
        // mean the junction row outlived the alarm.
        assertEquals(0, db.calleZoJunctionDao().countVideos(id))
    }

    @Test
    fun versionOneAlarmSurvivesTheMigrations() {
        // The directory is made first because openOrCreateDatabase does not create missing parent
        // directories.
        val file = context.getDatabasePath("alarm.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `repeat` INTEGER NOT NULL, `week` INTEGER NOT NULL, `video_title` TEXT, `video_id` TEXT, `enabled` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `use_system_volume` INTEGER NOT NULL, `volume` INTEGER NOT NULL)")
            // One version 1 row: id 5 at 06:45, repeat off, week stored as 62, the title Old song
            // and video id old kept in the alarm row itself, and volume 3.
            v1.execSQL("INSERT INTO alarm VALUES (5, '06:45', 0, 62, 'Old song', 'old', 1, 1, 0, 3)")
            // The user version marks the file as schema 1, so opening it through Room runs the
            // migrations from there.
            v1.version = 1
        }
        val db = appDatabase()
        runBlocking {
            val read = db.alarmDao().getAlarmById(5)!!
            // The old video columns must turn into one linked video, so the count is 1, and
            // shuffle, which version 1 lacks, reads false.
            assertEquals(listOf(LocalTime.of(6, 45), Week.fromInt(62), "old", 1, false),
                listOf(read.time, read.week, read.videoId, read.videoCount, read.shuffle))
            // The title moves to the video row, and the author, absent in version 1, stays null.
            assertEquals(listOf(RoomAlarmYoutubeVideo("old", "Old song", null, null, false, -1f, false, -1f)),
                db.youtubeVideoDao().getVideos(5))
        }
        // The migrated schema is the one a new install gets.
        val fresh = Room.databaseBuilder(context, AppDatabase::class.java, "fresh.db").build().also { opened += it }
        // fresh is created by Room with no old file, so any column, index or foreign key that a
        // migration adds or misses shows up as a difference.
        assertEquals(schema(fresh), schema(db))
    }

    private fun schema(db: AppDatabase): List<String> {
        // Getting the writable database opens the file, which for fresh is when Room first creates
        // its tables.
        val sql = db.openHelper.writableDatabase
        return listOf("alarm", "timer", "youtube_video", "alarm_video_junction", "timer_video_junction", "alarm_view")
            .flatMap { table ->
                listOf("table_info", "index_list", "foreign_key_list").flatMap { pragma ->
                    sql.query("PRAGMA $pragma(`$table`)").use { c ->
                        generateSequence { if (c.moveToNext()) "$table $pragma " + (0 until c.columnCount).map { c.getString(it) } else null }.toList()
                    }
                }
            }
    }

    @Test
    fun alarmListObserverSeesAnInsert() = runBlocking {
        val db = appDatabase()
        // Unlimited capacity lets the collector send each emission without waiting for the test to
        // receive it.
        val seen = Channel<List<AlarmEntity>>(Channel.UNLIMITED)
        val observer = launch(Dispatchers.IO) { db.alarmDao().observeAllAlarms().collect { seen.send(it) } }
        // A missed emission fails the test after 10 seconds instead of leaving receive waiting for
        // good.
        withTimeout(10_000) {
            // The first emission is the empty table, before anything is inserted.
            assertEquals(0, seen.receive().size)
            val id = db.alarmDao().insert(alarm(LocalTime.of(7, 0), null))
            assertEquals(listOf(id), seen.receive().map { it.id })
        }
        // runBlocking waits for its children, so the endless collect must be cancelled for the
        // test to return.
        observer.cancel()
    }
}
