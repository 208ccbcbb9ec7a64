/*
 * Drives the real MainActivity under Robolectric to check the alarm page end to end: creating an
 * alarm through the creation sheet and the search screen's result, then editing one row's time and
 * repeat days and deleting it. Each test gets a fresh activity with overlay and exact-alarm
 * permissions granted beforehand, finds the page by its fragment tag, and reaches the repository
 * through an injected UpdateReceiver to insert and read alarms directly. Because views and stored
 * data change asynchronously, every step polls with await, which advances the main looper's clock
 * and retries until a value appears.
 */
package alarm.adapter

import alarm.AlarmForm
import alarm.ui.AlarmCreationFragment
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.alarm.edit.AlarmTimeEditFragment
import app.alarm.edit.TimePickerValueListener
import com.google.android.material.button.MaterialButton
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.broadcast.UpdateReceiver
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.ui.alarm.WeekView
import com.ixdatec.alarmob.ui.main.MainActivity
import dagger.android.AndroidInjection
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The alarm page of MainActivity, launched as the launcher does, with the permissions granted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlarmListScreenTest {
    /**
     * The permissions are set before setup() runs the activity's lifecycle, so the screen starts
     * as if both were already granted.
     */
    private val activity = run {
        ShadowSettings.setCanDrawOverlays(true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }
    /**
     * The page is found under the tag f0 and polled for, as it may not be attached yet when setup
     * returns.
     */
    private val fragment = await { activity.supportFragmentManager.findFragmentByTag("f0") as AlarmListFragment? }
    /**
     * A new UpdateReceiver is injected only to borrow the repository from its delegate, giving the
     * test the repository from the app's injection graph.
     */
    private val repo = UpdateReceiver().also { AndroidInjection.inject(it, activity.application) }.delegate.alarmRepository
    private val video = YoutubeVideo("v1", "Morning song", "Author", YoutubeVideo.getThumbnailUrlById("v1"))

    /**
     * Each of up to 300 rounds moves the looper clock 20 ms and runs what falls due, tries value,
     * then sleeps 10 ms of real time for background threads: about 6 s of looper time before the
     * AssertionError.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets the frames lay out
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    private fun list() = fragment.requireView().findViewById<View>(R.id.alarm_list)
    private fun introduction() = fragment.requireView().findViewById<View>(R.id.introduction_group)

    @Test
    fun theAddButtonsSheetCreatesAnAlarmAndAnnouncesWhenItRings() {
        // Sets the framework clock to the real time, so the time-left text counts from now rather
        // than from Robolectric's starting clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // With no alarms stored, the introduction shows and the list is gone; this is waited for
        // before add is clicked.
        await { introduction().takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, list().visibility)
        activity.findViewById<View>(R.id.btn_alarm_add).performClick()
        val sheet = await { fragment.childFragmentManager.findFragmentByTag("alarm_creation_dialog") as AlarmCreationFragment? }
        val view = await { sheet.view }
        val create = view.findViewById<MaterialButton>(R.id.btn_create)
        // The create button stays disabled until a video is chosen.
        await { create.takeIf { !it.isEnabled } }

        // Choosing a video goes through the search screen and comes back as its result.
        view.findViewById<MaterialButton>(R.id.btn_selected_video).performClick()
        // The search screen is never run: its start request is taken from the shadow and answered
        // with RESULT_OK and the video under the extra named video.
        val search = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("video", video))
        await { create.takeIf { it.isEnabled } }
        assertEquals(video.title, view.findViewById<MaterialButton>(R.id.btn_selected_video).text.toString())

        create.performClick()
        // The snackbar's text is found by the Material library's own id and must end with the
        // ringing announcement.
        val snackbar = await { activity.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text) }
        assertTrue(snackbar.text.endsWith(", the alarm will ring."))
        await { list().takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, introduction().visibility)
        // After creating, the sheet is no longer added and the list has replaced the introduction.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aRowEditsItsTimeAndRepeatDaysAndIsDeletedAfterConfirming() {
        // Inserted straight through the repository as a one-shot alarm at 7:00, which the list
        // shows as its single row at position 0.
        val id = runBlocking { repo.insertAlarm(AlarmForm(LocalTime.of(7, 0), videos = listOf(video)))!! }
        val recycler = await { list().takeIf { it.visibility == View.VISIBLE } } as RecyclerView
        // The row is looked up again on every call, because its holder may be rebound after each
        // stored change.
        fun row() = await { recycler.findViewHolderForAdapterPosition(0)?.itemView }
        fun alarm() = runBlocking { repo.getAlarm(id) }!!
        // index counts the WeekView's day holders from 0; the clicks at 0 and 2 are read back as
        // Monday and Wednesday.
        fun day(index: Int) = await { row().findViewById<WeekView>(R.id.week_view).findViewHolderForAdapterPosition(index)?.itemView as CheckBox? }

        // The time opens the edit sheet with the alarm's time; save stores the changed minute.
        row().findViewById<View>(R.id.time).performClick()
        val sheet = await { fragment.childFragmentManager.findFragmentByTag("alarm_time_edit_dialog") as AlarmTimeEditFragment? }
        val minutes = await { sheet.view }.findViewById<NumberPicker>(R.id.minute_picker)
        // The listener is called directly with the picker's old and new values instead of
        // scrolling it; the new minute is 30 past the shown one, so 7:00 should be saved as 7:30.
        TimePickerValueListener(sheet, 2).onValueChange(minutes, minutes.value, minutes.value + 30)
        sheet.requireView().findViewById<View>(R.id.btn_save).performClick()
        // Both the stored time and the sheet's removal are polled, since each arrives
        // asynchronously after save.
        await { alarm().time.takeIf { it == LocalTime.of(7, 30) } }
        await { sheet.takeIf { !it.isAdded } }

        // A tap on the header expands the one-shot alarm's row with its days, each label on one line.
        assertFalse(row().findViewById<View>(R.id.week_view).isShown)
        row().findViewById<View>(R.id.header).performClick()
        await { row().findViewById<View>(R.id.week_view).takeIf { it.isShown } }
        // Each of the seven day labels must fit on a single line.
        assertTrue((0..6).all { day(it).lineCount == 1 })
        // Ticking Monday and Wednesday makes it repeat on those days, and the next ring is registered.
        day(0).performClick()
        // The first tick both switches repeat on and sets the week to Monday alone.
        await { alarm().takeIf { it.repeat && it.week == Week(monday = true) } }
        day(2).performClick()
        await { alarm().takeIf { it.week == Week(monday = true, wednesday = true) } }
        await { row().findViewById<TextView>(R.id.active_week).takeIf { it.text.toString() == "Mon, Wed" } }
        // The shadow's next scheduled alarm must fire at the alarm's stored nextFiringTime, and
        // that instant must fall on a ticked day in the system zone.
        val ring = await { shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm }
        assertEquals(alarm().nextFiringTime, ring.triggerAtTime)
        val day = Instant.ofEpochMilli(ring.triggerAtTime).atZone(ZoneId.systemDefault()).dayOfWeek
        assertTrue(day == DayOfWeek.MONDAY || day == DayOfWeek.WEDNESDAY)
        // Unticking both makes it one-shot again; the days stay to be ticked.
        day(0).performClick()
        await { alarm().week.takeIf { it == Week(wednesday = true) } }
        day(2).performClick()
        // After the last untick, repeat is off and the week is NONE, yet the day checkboxes stay
        // shown.
        await { alarm().takeIf { !it.repeat && it.week == Week.NONE } }
        assertTrue(row().findViewById<View>(R.id.week_view).isShown)

        // Delete asks first.
        row().findViewById<View>(R.id.btn_delete).performClick()
        (await { ShadowDialog.getLatestDialog() as AlertDialog? }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming deletes the alarm: the empty list brings back the introduction and the
        // repository returns null for the id.
        await { introduction().takeIf { it.visibility == View.VISIBLE } }
        assertEquals(null, runBlocking { repo.getAlarm(id) })
    }
}
