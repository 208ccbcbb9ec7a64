/*
 * Tests AlarmRegistrationDelegate through Robolectric's AlarmManager shadow. rescheduleAll must
 * set an alarm clock for each enabled alarm and drop disabled ones, but only with the exact-alarm
 * permission; registerNextAlarm, run after a ring, must move the next video on and then either
 * disable a one-shot alarm or set a repeating one again. scheduled reads the shadow's alarms back
 * as a map of alarm id to trigger time, checking how each pending intent was built.
 */
package app.alarm

import alarm.AlarmForm
import alarm.RoomAlarmRepo
import android.app.AlarmManager
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import com.ixdatec.alarmob.broadcast.registerNextAlarm
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalTime
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class AlarmRegistrationDelegateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new test instance, and so a new database, is made for every test method; close releases
     * it.
     */
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { app }, 0).get() as AppDatabase
    private val repo = RoomAlarmRepo(db, PartialVideoMapper(), FullVideoMapper())
    private val delegate = AlarmRegistrationDelegate(app, repo)
    /**
     * The shadow records every alarm the delegate sets, so the tests can read them back.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    @After
    fun close() = db.close()

    private fun video(id: String) = YoutubeVideo(id, "Title $id", "Author", YoutubeVideo.getThumbnailUrlById(id))

    /** An alarm with videos a and b, next video a. */
    private fun newAlarm(time: LocalTime, repeat: Boolean) = runBlocking {
        val id = repo.insertAlarm(AlarmForm(time, videos = listOf(video("a"))))!!
        repo.addVideo(id, video("b"))
        // Repeating alarms get Week.DAILY as well as repeat on; one-shot ones keep the form's
        // defaults.
        if (repeat) {
            repo.setRepeatEnabled(id, true)
            repo.setWeek(id, Week.DAILY)
        }
        id
    }

    /** Alarm id to trigger time of every alarm clock set, checking each is a broadcast to AlarmReceiver. */
    private fun scheduled() = alarmManager.scheduledAlarms.associate { alarm ->
        assertNotNull(alarm.alarmClockInfo)
        val pending = shadowOf(alarm.operation)
        assertTrue(pending.isBroadcast)
        assertEquals("com.ixdatec.alarmob.broadcast.AlarmReceiver", pending.savedIntent.component!!.className)
        // The id travels inside the bundle extra alarm_bundle under alarm_id, and the request code
        // must equal it as an Int.
        val id = pending.savedIntent.getBundleExtra("alarm_bundle")!!.getLong("alarm_id")
        assertEquals(id.toInt(), pending.requestCode)
        id to alarm.triggerAtTime
    }

    /**
     * Polls every 20 ms for at most 10 s; withTimeout throws TimeoutCancellationException if check
     * never turns true.
     */
    private fun waitFor(check: suspend () -> Boolean) = runBlocking { withTimeout(10_000) { while (!check()) delay(20) } }

    @Test
    fun reschedulingSetsEnabledAlarmsAndCancelsDisabledOnes() = runBlocking {
        val oneShot = newAlarm(LocalTime.of(7, 30), false)
        val repeating = newAlarm(LocalTime.of(6, 0), true)
        val turnedOff = newAlarm(LocalTime.of(9, 0), false)
        // Without the exact-alarm permission nothing is set.
        delegate.rescheduleAll(repo.getAllAlarms())
        assertEquals(emptyMap<Long, Long>(), scheduled())

        // Once granted, every enabled alarm is set, turnedOff included, since it is still enabled
        // here.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        delegate.rescheduleAll(repo.getAllAlarms())
        assertEquals(setOf(oneShot, repeating, turnedOff), scheduled().keys)
        repo.setEnabled(turnedOff, false)
        delegate.rescheduleAll(repo.getAllAlarms())
        // Rescheduling after the disable drops turnedOff's alarm; the other two fire at the
        // nextFiringTime the repository stores.
        assertEquals(listOf(oneShot, repeating).associateWith { repo.getAlarm(it)!!.nextFiringTime }, scheduled())
    }

    @Test
    fun afterRingingOneShotEndsDisabledAndRepeatingIsSetAgain() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val oneShot = newAlarm(LocalTime.of(7, 30), false)
        val repeating = newAlarm(LocalTime.of(6, 0), true)
        // Only the one-shot alarm is set, so the map can be empty once it is disabled.
        delegate.rescheduleAll(listOf(repo.getAlarm(oneShot)!!))

        // The effects arrive asynchronously and are polled: the one-shot ends disabled, its next
        // video moved from a to b, and nothing left scheduled.
        registerNextAlarm(repo.getAlarm(oneShot)!!, delegate)
        waitFor { !repo.getAlarm(oneShot)!!.isEnabled }
        assertEquals("b", repo.getAlarm(oneShot)!!.videoId)
        assertEquals(emptyMap<Long, Long>(), scheduled())

        // The repeating alarm stays enabled, also moves to b, and is set again at its new
        // nextFiringTime as the only scheduled alarm, while the one-shot stays disabled.
        registerNextAlarm(repo.getAlarm(repeating)!!, delegate)
        waitFor { scheduled().isNotEmpty() }
        val alarm = repo.getAlarm(repeating)!!
        assertTrue(alarm.isEnabled)
        assertEquals("b", alarm.videoId)
        assertEquals(mapOf(repeating to alarm.nextFiringTime), scheduled())
        assertFalse(repo.getAlarm(oneShot)!!.isEnabled)
    }
}
