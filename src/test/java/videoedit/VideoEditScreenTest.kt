/*
 * Opens the video editor from an alarm's video list, switches both offsets on with typed values,
 * and checks after Done what the repository stored. A second editor built from the same intent
 * shows the stored values. With its start offset switched off, it stores that offset's enabled
 * flag as false but keeps its value.
 */
package videoedit

import alarm.AlarmForm
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.until
import com.ixdatec.alarmob.broadcast.AlarmReceiver
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity
import com.ixdatec.alarmob.ui.alarm.video.edit.VideoEditActivity
import dagger.android.AndroidInjection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class VideoEditScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The component's repositories, taken the way the alarm receiver gets them. */
    private val repos = AlarmReceiver().also { AndroidInjection.inject(it, app) }

    private fun VideoEditActivity.on(id: Int) = findViewById<TextView>(id)

    @Test
    fun doneStoresBothOffsetsAsTypedAndKeepsOneWhenTheOtherIsSwitchedOff() {
        // One alarm with one video, b, whose offsets the editor changes.
        val id = runBlocking { repos.alarmRepo.insertAlarm(AlarmForm(LocalTime.NOON, videos = listOf(YoutubeVideo("b", "Song", "Band", "t"))))!! }
        // A tap on the video's row in the alarm's video list opens the editor.
        val list = Robolectric.buildActivity(CalleZoDetailsActivity::class.java, Intent(app, CalleZoDetailsActivity::class.java).putExtra("alarm_id", id)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.video_list)
        until { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The editor intent is kept and reused, so both open() calls edit the same alarm and
        // video.
        val opened = shadowOf(list).nextStartedActivity
        // Waits until the view model holds the video's state before the test types into the
        // screen.
        fun open() = Robolectric.buildActivity(VideoEditActivity::class.java, opened).setup().get().also { until { it.viewModel.videoState.value != null } }
        fun done(screen: VideoEditActivity): List<Any> {
            screen.on(R.id.btn_done).performClick()
            until { screen.isFinishing }
            // Reads the stored video back as start enabled, start, end enabled and end.
            return runBlocking { repos.youtubeVideoRepo.fetchVideo(id, "b")!! }.run { listOf(startOffsetEnabled, startOffset, endOffsetEnabled, endOffset) }
        }

        val screen = open()
        screen.on(R.id.switch_start_offset).performClick()
        screen.on(R.id.edit_start_offset).text = "12.5"
        screen.on(R.id.switch_end_offset).performClick()
        screen.on(R.id.edit_end_offset).text = "95"
        assertEquals(listOf(true, 12.5f, true, 95f), done(screen))

        val again = open()
        // The stored 95 comes back as the float text 95.0.
        assertEquals(listOf("12.5", "95.0"), listOf(again.on(R.id.edit_start_offset).text.toString(), again.on(R.id.edit_end_offset).text.toString()))
        // One click switches the start offset off again, while 12.5 stays stored.
        again.on(R.id.switch_start_offset).performClick()
        assertEquals(listOf(false, 12.5f, true, 95f), done(again))
    }
}
