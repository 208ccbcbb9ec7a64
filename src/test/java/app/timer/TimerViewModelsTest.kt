/*
 * Checks the timer creation and list view models against a real Room database, built the way the
 * app builds it, with the repository on the IO dispatcher. Each test runs in runBlocking. The list
 * test observes LiveData and waits on it with the shared await helper, and the database is closed
 * after each test.
 */
package app.timer

import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.timer.creation.SetHourCoroutine
import app.timer.creation.SetVideoCoroutine
import app.timer.creation.TimerCreationViewModel
import app.timer.list.TimerListViewModel
import app.timer.list.deleteTimerCoroutine
import app.timer.schedule.RoomTimerRepo
import app.timer.schedule.TimerParams
import app.timer.schedule.await
import app.youtube.PartialVideoMapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class TimerViewModelsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The Provider wraps the application so the database can be built outside dependency
     * injection.
     */
    private val db = AppDatabaseProvider(DatabaseModule(), Provider { app }, 0).get() as AppDatabase
    private val repo = RoomTimerRepo(db, PartialVideoMapper(), Dispatchers.IO)
    private val analytics = FirebaseAnalytics.getInstance(app)
    private val video = YoutubeVideo("v1", "Song", "Band", YoutubeVideo.getThumbnailUrlById("v1"))

    @After
    fun close() = db.close()

    @Test
    fun startStaysDisabledWithoutAVideoOrADuration() = runBlocking {
        val creation = TimerCreationViewModel(app, repo, analytics)
        creation.ticker.cancel()
        // An empty sheet: no video, the default hour.
        SetVideoCoroutine(creation, null)()
        assertEquals(false, creation.creatable.value)
        SetVideoCoroutine(creation, video)()
        assertEquals(true, creation.creatable.value)
        // Each coroutine object is invoked directly with (), so its change is done when the call
        // returns. Setting the hour to 0 while minute and second stay at their defaults of 0
        // leaves a zero duration, so creating turns off again.
        SetHourCoroutine(0, creation)()
        assertEquals(false, creation.creatable.value)
    }

    @Test
    fun deleteRemovesTheRow() = runBlocking {
        val start = Instant.now()
        val id = repo.createTimer(TimerParams(startTime = start, endInvokeTime = start.plusSeconds(60), enabled = true, videoList = listOf(video)))
        val list = TimerListViewModel(repo)
        // observeForever makes the LiveData active so its query runs; await then idles until a row
        // appears.
        val timers = list.timers.apply { observeForever {} }
        timers.await { it.isNotEmpty() }

        list.deleteTimerCoroutine(id)
        // After its deadline await returns whatever list it holds, so a delete that never lands
        // fails here as a non-zero size.
        assertEquals(0, timers.await { it.isEmpty() }.size)
    }
}
