package videoedit

import alarm.AlarmForm
import alarm.RoomAlarmRepo
import android.os.Looper
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import app.youtube.VideoRepository
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class VideoEditViewModelTest {
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { RuntimeEnvironment.getApplication() }, 0)
        .get() as AppDatabase
    private val repo = RoomAlarmRepo(db, PartialVideoMapper(), FullVideoMapper())
    private val videoRepo = VideoRepository(db.playlistDao(), PartialVideoMapper(), FullVideoMapper())

    @After
    fun close() = db.close()

    @Test
    fun anOffsetEditIsStoredAndReadBackByTheRingingPath() {
        val video = YoutubeVideo("b", "Song", "Band", YoutubeVideo.getThumbnailUrlById("b"))
        val id = runBlocking { repo.insertAlarm(AlarmForm(LocalTime.NOON, videos = listOf(video)))!! }
        val vm = VideoEditViewModel(repo, videoRepo)
        runBlocking { InitVideoAction(vm, "b", id)() }
        until { vm.videoState.value != null }
        assertEquals(0f to Float.MAX_VALUE, vm.startOffset to vm.endOffset)

        val alarm = vm.alarmState.value!!
        val loaded = vm.videoState.value!!
        runBlocking {
            UpdateStartOffsetEnabledAction(vm, alarm, loaded, true)()
            UpdateStartOffsetAction(vm, alarm, loaded, 12.5f)()
            UpdateEndOffsetEnabledAction(vm, alarm, loaded, true)()
            UpdateEndOffsetAction(vm, alarm, loaded, 40f)()
        }

        val rung = runBlocking { videoRepo.fetchVideo(id, "b") }!!
        assertEquals(listOf(true, 12.5f, true, 40f), with(rung) { listOf(startOffsetEnabled, startOffset, endOffsetEnabled, endOffset) })
        until { vm.endOffset == 40f }
        assertEquals(12.5f, vm.startOffset)
    }

    private fun until(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
