/*
 * Stores a timer through the Room-backed repository and reads it back through both the observed
 * list and the single lookup, then deletes it. The await extension defined here lets tests in this
 * package wait on LiveData by idling the main looper, since Room posts query results to the main
 * thread.
 */
package app.timer.schedule

import android.os.Looper
import androidx.lifecycle.LiveData
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.youtube.PartialVideoMapper
import com.ixdatec.alarmob.model.Timer
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import javax.inject.Provider

/** Runs the main looper until the LiveData holds a value that passes the check. */
internal fun <T> LiveData<T>.await(check: (T) -> Boolean): T {
    val deadline = System.currentTimeMillis() + 10_000
    // A null value counts as not passing. The loop gives up after 10 seconds and returns whatever
    // value it holds, leaving the failure to the caller's assert.
    while (value?.let(check) != true && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // The !! throws if the LiveData never got a value.
    return value!!
}

@RunWith(RobolectricTestRunner::class)
class RoomTimerRepoTest {
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { RuntimeEnvironment.getApplication() }, 0)
        .get() as AppDatabase

    @After
    fun close() = db.close()

    @Test
    fun createdTimerIsListedReadBackAndDeleted() = runBlocking {
        val repo: TimerRepository = RoomTimerRepo(db, PartialVideoMapper(), Dispatchers.IO)
        val video = YoutubeVideo("v1", "Song", "Band", YoutubeVideo.getThumbnailUrlById("v1"))
        val start = Instant.ofEpochMilli(1_700_000_000_000)
        val id = repo.createTimer(
            TimerParams(startTime = start, endInvokeTime = start.plusSeconds(90), enabled = true, videoList = listOf(video))
        )
        // observeForever keeps the query active for the whole test, so both awaits see its
        // updates.
        val timers = repo.getTimers().apply { observeForever {} }

        // The expected timer carries the id, both times, the enabled flag and the video list from
        // the params, plus the values the test expects for the other fields.
        val expected = Timer(id, start, start.plusSeconds(90), true, null, null, listOf(video), true, true, 15)
        assertEquals(listOf(expected), timers.await { it.isNotEmpty() })
        assertEquals(expected, repo.getTimer(id))

        repo.deleteTimer(id)
        // The delete must reach both the observed list and the direct lookup.
        assertEquals(emptyList<Timer>(), timers.await { it.isEmpty() })
        assertNull(repo.getTimer(id))
    }
}
