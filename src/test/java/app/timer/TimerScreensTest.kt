/*
 * Walks the timer tab end to end inside a real main activity. It starts from an empty list, opens
 * the creation sheet, picks a video and sets a 20 second duration. It then checks the player
 * screen counting down to its close, and the list row that reopens the sheet with the same values.
 * idleUntil polls the main looper with short sleeps, so work finishing on background threads can
 * post its results. The sheet() helper finds the creation sheet by tag among the list's child
 * fragments.
 */
package app.timer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.timer.creation.PickerChangeListener
import app.timer.creation.TimerCreationFragment
import app.timer.list.TimerListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.ui.main.MainActivity
import com.ixdatec.alarmob.ui.timer.YoutubeTimerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerScreensTest {
    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 10 ms between checks; the
     * last assert fails the test if the check never passed.
     */
    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    /**
     * The nullable cast gives null while no sheet is attached, which lets idleUntil keep waiting
     * instead of throwing.
     */
    private fun TimerListFragment.sheet() = childFragmentManager.findFragmentByTag("timer_creation_dialog") as TimerCreationFragment?

    @Test
    fun firstTimerFromAnEmptySheetPlaysCountsDownAndClosesAndATapReopensItFilled() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_timer
        idleUntil { main.supportFragmentManager.findFragmentByTag("f2") != null }
        val list = main.supportFragmentManager.findFragmentByTag("f2") as TimerListFragment
        idleUntil { list.binding.introductionGroup.visibility == View.VISIBLE }

        main.findViewById<View>(R.id.btn_alarm_add).performClick()
        idleUntil { list.sheet()?.view != null }
        val sheet = list.sheet()!!
        // An empty sheet shows the no-video label and keeps start disabled.
        idleUntil { sheet.binding.btnSelectedVideo.text == main.getString(R.string.txt_no_video) }
        assertFalse(sheet.binding.btnStart.isEnabled)

        sheet.binding.btnSelectedVideo.performClick()
        val search = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).clearNextStartedActivities()
        val video = YoutubeVideo("v1", "Song", "Band", YoutubeVideo.getThumbnailUrlById("v1"))
        // receiveResult answers the search launch with RESULT_OK and a video in the "video" extra,
        // as the search screen would.
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("video", video))
        idleUntil { sheet.binding.btnStart.isEnabled }
        assertEquals("Song", sheet.binding.btnSelectedVideo.text.toString())
        // 1 h 0 m 0 s by default; 0 h 0 m 20 s here.
        PickerChangeListener(sheet, 0).onValueChange(sheet.binding.hourPicker, 1, 0)
        // Index 0 with the hour picker moves the hour from 1 to 0, and index 2 with the second
        // picker moves the second from 0 to 20, giving 0 h 0 m 20 s.
        PickerChangeListener(sheet, 2).onValueChange(sheet.binding.secondPicker, 0, 20)

        sheet.binding.btnStart.performClick()
        val app = RuntimeEnvironment.getApplication()
        // The player is looked for among the activities started through the application.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(YoutubeTimerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(YoutubeTimerActivity::class.java, intent).setup().get()
        // The title ends in "left" once the countdown shows.
        idleUntil { player.binding.txtTitle.text.endsWith("left") }
        assertEquals(View.GONE, player.binding.cardBanner.visibility)
        // idleFor moves the looper clock and runs what falls due. At 16 s of the 20 s timer the
        // banner is shown with its progress under 100. Six seconds more passes the end, so the
        // player finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(View.VISIBLE, player.binding.cardBanner.visibility)
        assertTrue(player.binding.progressBanner.progress < 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(player.isFinishing)

        idleUntil { list.binding.listGroup.visibility == View.VISIBLE }
        (list.binding.timerList as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first row reopens the sheet, whose arguments carry the saved duration as
        // hour, minute and second, plus the video list.
        idleUntil { list.sheet()?.arguments != null }
        val reopened = list.sheet()!!.requireArguments()
        // 0 h 0 m 20 s read back matches what the pickers set.
        assertEquals(listOf(0, 0, 20), listOf("hour", "minute", "second").map { reopened.getInt(it) })
        assertEquals(video, reopened.getParcelableArrayList<YoutubeVideo>("video")!!.single())
    }
}
