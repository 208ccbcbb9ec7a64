/*
 * Tests three view models against RoomAlarmRepo on a fresh Robolectric database: the list's enable
 * switch, the creation screen's create-button state, and the rings-in title of the creation and
 * time edit screens. The list view model gets an AlarmRegistrationDelegate on the same repository,
 * so enabling an alarm both schedules and stores it. Results that arrive asynchronously are polled
 * with await.
 */
package alarm.adapter

import alarm.AlarmForm
import alarm.RoomAlarmRepo
import alarm.ui.AlarmCreationViewModel
import android.os.Looper
import android.os.SystemClock
import app.alarm.AlarmRegistrationDelegate
import app.alarm.edit.AlarmTimeEditViewModel
import app.alarm.edit.setHourOfDay
import app.alarm.edit.setMinute
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import javax.inject.Provider

/** The alarm list, creation and time edit screens' view models against the real repository. */
@RunWith(RobolectricTestRunner::class)
class AlarmScreensViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new test instance, and so a new database, is made for every test method; close releases
     * it.
     */
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { app }, 0).get() as AppDatabase
    private val repo = RoomAlarmRepo(db, PartialVideoMapper(), FullVideoMapper())
    private val analytics = FirebaseAnalytics.getInstance(app)
    private val list = AlarmListViewModel(AlarmRegistrationDelegate(app, repo), repo, analytics)
    private val video = YoutubeVideo("v1", "Title v1", "Author", YoutubeVideo.getThumbnailUrlById("v1"))

    @After
    fun close() = db.close()

    /** Runs the main looper until [value] gives something (Room and the repository work off it). */
    private fun <T> await(value: () -> T?): T {
        // idle runs only the tasks already due without moving the looper clock; 300 tries with 10
        // ms sleeps give background threads about 3 s.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun theEnableSwitchStoresItAndGivesTheTimeLeft() {
        val id = runBlocking { repo.insertAlarm(AlarmForm(LocalTime.now().plusHours(3), videos = listOf(video)))!! }
        // Disabled first, so that the switch turns it from off to on.
        runBlocking { repo.setEnabled(id, false) }
        val alarm = runBlocking { repo.getAlarm(id)!! }

        // The copy with isEnabled true stands for the switch's new state; enabledAlarms is read at
        // once with its next firing time, while the stored flag is only polled.
        list.onAlarmEnabled(alarm.copy(isEnabled = true))
        val enabled = list.enabledAlarms.value!!
        val left = enabled.nextFiringTime - System.currentTimeMillis()
        // The window of 179 to 180 minutes allows up to a minute lost between reading the clock
        // for the alarm and computing left.
        assertTrue(left in (3 * 60 - 1) * 60_000L..3 * 60 * 60_000L)
        assertTrue(await { runBlocking { repo.getAlarm(id)!! }.isEnabled.takeIf { it } } == true)
    }

    @Test
    fun creationIsAllowedOnlyWhileAVideoIsChosen() {
        val creation = AlarmCreationViewModel(app, repo, analytics)
        // Enabled starts false, turns true with a video and false again once the video is cleared
        // with null.
        assertEquals(false, creation.enabled.value)
        creation.setVideo(video)
        assertEquals(true, creation.enabled.value)
        creation.setVideo(null)
        assertEquals(false, creation.enabled.value)
    }

    @Test
    fun theRingsInTextCountsToLaterTodayOrTomorrow() {
        val form = app.getString(R.string.txt_alarm_enabled_form)
        // The framework's clock (DateUtils reads it) starts in 1970 under Robolectric.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Creation: two and a half hours from now, set through the 12-hour pickers.
        val creation = AlarmCreationViewModel(app, repo, analytics)
        val later = LocalTime.now().plusMinutes(150)
        // The pickers take a 12-hour hour and a flag true before noon: 14:20 goes in as hour 2
        // with setAmPm(false).
        creation.setHour(later.hour % 12)
        creation.setAmPm(later.hour < 12)
        creation.setMinute(later.minute)
        // 150 minutes ahead shows as In 2 hours; below, 90 minutes back means 22.5 hours ahead,
        // tomorrow, shown as In 22 hours.
        assertEquals(String.format(form, "In 2 hours"), creation.title.value)

        // Time edit: an hour and a half ago, which rings tomorrow.
        val edit = AlarmTimeEditViewModel(app, repo)
        val earlier = LocalTime.now().minusMinutes(90)
        // The edit setters are suspend extensions, so they run inside runBlocking.
        runBlocking {
            edit.setHourOfDay(earlier.hour)
            edit.setMinute(earlier.minute)
        }
        assertEquals(String.format(form, "In 22 hours"), edit.title.value)
    }
}
