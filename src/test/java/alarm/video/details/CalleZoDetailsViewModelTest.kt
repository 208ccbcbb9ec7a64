/*
 * Checks the video list screen's view model, CalleZoDetailsViewModel, on a real repository and
 * database: reordering by drag, choosing the next video, toggling shuffle, and refusing an
 * eleventh video with a message. open inserts the alarm through the repository, loads it into the
 * view model and waits with until until alarmLiveData holds every video; the tests then read order
 * and next from that live data.
 */
package alarm.video.details

import alarm.AlarmForm
import alarm.RoomAlarmRepo
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.until
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalTime
import javax.inject.Provider

/** The video list screen's jobs through its view model, on the real repository and database. */
@RunWith(RobolectricTestRunner::class)
class CalleZoDetailsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { app }, 0).get() as AppDatabase
    private val repo = RoomAlarmRepo(db, PartialVideoMapper(), FullVideoMapper())
    private val vm = CalleZoDetailsViewModel(app, repo, FirebaseAnalytics.getInstance(app))

    @After
    fun close() = db.close()

    private fun video(id: String) = YoutubeVideo(id, "Title $id", "Author", YoutubeVideo.getThumbnailUrlById(id))

    /** Opens the screen's view model on a new alarm holding these videos. */
    private fun open(vararg videoIds: String) {
        // The first video goes in with the form and the rest are added after it, so the order is
        // the argument order; also keeps the new id as the block's result.
        val id = runBlocking {
            repo.insertAlarm(AlarmForm(LocalTime.of(7, 0), videos = listOf(video(videoIds[0]))))!!
                .also { id -> videoIds.drop(1).forEach { repo.addVideo(id, video(it)) } }
        }
        vm.loadAlarm(id)
        until { vm.alarmLiveData.value?.videos?.size == videoIds.size }
    }

    /**
     * Both are read from the view model's alarm on every use, so they see its latest value.
     */
    private val order get() = vm.alarmLiveData.value!!.videos.map { it.videoId }
    private val next get() = vm.alarmLiveData.value!!.videoId

    @Test
    fun draggingAVideoReordersTheListAndKeepsTheNextVideo() {
        open("a", "b", "c")
        assertNotNull(vm.videosLiveData.value)
        assertEquals("a", next)

        // The positions 0 and 2 move a from the top to the end; the next video stays a although
        // its position changed.
        vm.onVideoAction(video("a"), 0, 2)
        until { order == listOf("b", "c", "a") }
        assertEquals("a", next)
    }

    @Test
    fun setAsNextAndTheShuffleToggleChangeWhatRingsNext() {
        open("a", "b", "c")
        vm.onVideoSelected(video("c"))
        until { next == "c" }

        // Shuffle on must move the next video away from c; shuffle off sets it to the first video,
        // a, not back to the chosen c.
        vm.updateShuffle(true)
        until { vm.alarmLiveData.value!!.shuffle }
        assertNotEquals("c", next)

        vm.updateShuffle(false)
        until { !vm.alarmLiveData.value!!.shuffle }
        assertEquals("a", next)
    }

    @Test
    fun anEleventhVideoIsRefusedWithTheMessage() {
        open(*Array(10) { "v$it" })
        vm.addVideo(video("v10"))
        until { vm.messageEvent.value != null }
        // The refusal reaches the screen as messageEvent text formatted with the limit 10, and the
        // repository still holds only ten videos.
        assertEquals(app.getString(R.string.txt_alarm_video_full_form, 10), vm.messageEvent.value)
        assertEquals(10, runBlocking { repo.getAlarm(vm.alarmLiveData.value!!.id)!!.videos.size })
    }
}
