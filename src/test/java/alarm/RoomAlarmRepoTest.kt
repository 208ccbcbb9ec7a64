/*
 * Exercises RoomAlarmRepo against a database from AppDatabaseProvider under Robolectric, checking
 * an alarm's ordered videos and its next video through adding, moving, shuffling and deleting, and
 * that a created alarm keeps the form's fields. Tests build their alarm with newAlarm and read it
 * back with state, which also asserts that the next video belongs to the list.
 */
package alarm

import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalTime
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class RoomAlarmRepoTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance, and so a new database, for every test method; close
     * releases it afterwards.
     */
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { app }, 0).get() as AppDatabase
    private val repo = RoomAlarmRepo(db, PartialVideoMapper(), FullVideoMapper())

    @After
    fun close() = db.close()

    private fun video(id: String) = YoutubeVideo(id, "Title $id", "Author", YoutubeVideo.getThumbnailUrlById(id))

    private fun newAlarm(vararg videoIds: String) = runBlocking {
        // The first video goes in with the form and the rest are appended with addVideo, so the
        // stored order is the argument order and the next video stays the first; insertAlarm's id
        // is nullable, hence the !!.
        val id = repo.insertAlarm(AlarmForm(LocalTime.of(7, 0), videos = listOf(video(videoIds[0]))))!!
        videoIds.drop(1).forEach { repo.addVideo(id, video(it)) }
        id
    }

    /** The alarm's videos in order and its next video, checked to be one of them (or null with none). */
    private suspend fun state(id: Long): Pair<List<String>, String?> {
        val alarm = repo.getAlarm(id)!!
        val videos = alarm.videos.map { it.videoId }
        assertTrue(alarm.videoId in videos || (videos.isEmpty() && alarm.videoId == null))
        return videos to alarm.videoId
    }

    @Test
    fun anEleventhVideoIsRefused() = runBlocking {
        // runBlocking is nested inside assertThrows because its lambda is not a suspend context;
        // after the refusal the ten rows and the next video v0 must be unchanged.
        val id = newAlarm(*Array(10) { "v$it" })
        assertThrows(AlarmException::class.java) { runBlocking { repo.addVideo(id, video("v10")) } }
        assertEquals(List(10) { "v$it" } to "v0", state(id))
    }

    @Test
    fun movingShufflingAndDeletingKeepAValidNextVideo() = runBlocking {
        val id = newAlarm("a", "b", "c")
        // The next video follows the id, not the position: after a moves from 0 to 1 it is still
        // a.
        repo.moveVideo(id, "a", 0, 1)
        assertEquals(listOf("b", "a", "c") to "a", state(id))
        repo.moveVideo(id, "c", 2, 0)
        assertEquals(listOf("c", "b", "a") to "a", state(id))
        // Down and up again across two rows: the rows between shift the other way.
        repo.moveVideo(id, "c", 0, 2)
        assertEquals(listOf("b", "a", "c") to "a", state(id))
        repo.moveVideo(id, "c", 2, 0)
        assertEquals(listOf("c", "b", "a") to "a", state(id))

        // Shuffle on must pick some next video other than a, whatever random choice comes out;
        // turning it off sets the next video to the first in list order, c.
        repo.setShuffle(id, true)
        val shuffled = state(id).second
        assertTrue(repo.getAlarm(id)!!.shuffle && shuffled != "a")
        repo.setShuffle(id, false)
        assertEquals("c", state(id).second)

        // Deleting the next video moves it on; deleting another leaves it.
        repo.deleteVideo(id, "c")
        // c was next and at position 0; after its deletion b, now first, becomes next.
        assertEquals(listOf("b", "a") to "b", state(id))
        // The rows left close up, so a drag right after a delete still moves.
        repo.moveVideo(id, "b", 0, 1)
        assertEquals(listOf("a", "b") to "b", state(id))
        repo.deleteVideo(id, "a")
        assertEquals(listOf("b") to "b", state(id))
        repo.deleteVideo(id, "b")
        // With no videos left the next video is null, the only case state accepts a value outside
        // the list.
        assertEquals(emptyList<String>() to null, state(id))
    }

    @Test
    fun anAlarmKeepsTheWeekAndVideoTitleItIsCreatedWith() = runBlocking {
        // Only the week, title, repeat, vibration, useSystemVolume and volume are read back; the
        // other positional arguments are not checked.
        val form = AlarmForm(LocalTime.of(6, 45), true, Week.WEEKEND, "Title a", listOf(video("a")), true, true, false, 9, false, 0)
        val alarm = repo.getAlarm(repo.insertAlarm(form)!!)!!
        assertEquals(Week.WEEKEND, alarm.week)
        assertEquals("Title a", alarm.videoTitle)
        assertEquals(listOf(true, true, false, 9), listOf(alarm.repeat, alarm.vibration, alarm.useSystemVolume, alarm.volume))
    }
}
