package app.timer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.di.ViewModelFactory
import app.timer.creation.PickerChangeListener
import app.timer.creation.TimerCreationFragment
import app.timer.creation.TimerCreationViewModel
import app.timer.list.TimerListFragment
import app.timer.list.TimerListViewModel
import app.timer.schedule.RoomTimerRepo
import app.timer.schedule.TimerParams
import app.youtube.PartialVideoMapper
import app.youtube.timer.YoutubeTimerViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import com.ixdatec.alarmob.ui.timer.YoutubeTimerActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant

/** Host activity: its injector sets what the app's component will inject (dagger is not built yet). */
class TimerHost : FragmentActivity(), HasAndroidInjector {
    val db by lazy { AppDatabaseProvider(DatabaseModule(), Provider { application }, 0).get() as AppDatabase }
    val repo by lazy { RoomTimerRepo(db, PartialVideoMapper(), Dispatchers.IO) }

    private fun factory(type: Class<out ViewModel>, make: () -> ViewModel) =
        ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(type to Provider(make)))

    override fun androidInjector() = AndroidInjector<Any> { list ->
        list as TimerListFragment
        list.viewModelFactory = factory(TimerListViewModel::class.java) { TimerListViewModel(repo) }
        val sheetInjector = AndroidInjector.Factory<TimerCreationFragment> {
            AndroidInjector { sheet ->
                sheet.viewModelFactory = factory(TimerCreationViewModel::class.java) {
                    TimerCreationViewModel(application, repo, FirebaseAnalytics.getInstance(application))
                }
            }
        }
        list.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(TimerCreationFragment::class.java to Provider { sheetInjector }), emptyMap()
        )
    }
}

/** Application for the player: its injector gives the player its view model factory. */
class PlayerApp : Application(), HasAndroidInjector {
    val repo by lazy { RoomTimerRepo(AppDatabaseProvider(DatabaseModule(), Provider { this }, 0).get() as AppDatabase, PartialVideoMapper(), Dispatchers.IO) }

    override fun androidInjector() = AndroidInjector<Any> { player ->
        (player as YoutubeTimerActivity).viewModelFactory = ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            YoutubeTimerViewModel::class.java to Provider { YoutubeTimerViewModel(repo, this, FirebaseAnalytics.getInstance(this)) }))
    }
}

@RunWith(RobolectricTestRunner::class)
class TimerScreensTest {
    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    @Test
    fun firstTimerFromAnEmptySheetStartsThePlayerAndATapReopensItFilled() {
        val host = Robolectric.buildActivity(TimerHost::class.java).setup().get()
        val list = TimerListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        idleUntil { list.binding.introductionGroup.visibility == View.VISIBLE }

        // What the main screen's add button does while the timer tab is shown.
        TimerCreationFragment().show(list.childFragmentManager, "timer_creation_dialog")
        idleUntil { list.childFragmentManager.findFragmentByTag("timer_creation_dialog")?.view != null }
        val sheet = list.childFragmentManager.findFragmentByTag("timer_creation_dialog") as TimerCreationFragment
        idleUntil { sheet.binding.btnSelectedVideo.text == host.getString(R.string.txt_no_video) }
        assertFalse(sheet.binding.btnStart.isEnabled)

        sheet.binding.btnSelectedVideo.performClick()
        val search = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).clearNextStartedActivities()
        val video = YoutubeVideo("v1", "Song", "Band", YoutubeVideo.getThumbnailUrlById("v1"))
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("video", video))
        idleUntil { sheet.binding.btnStart.isEnabled }
        assertEquals("Song", sheet.binding.btnSelectedVideo.text.toString())
        PickerChangeListener(sheet, 1).onValueChange(sheet.binding.minutePicker, 0, 30)

        sheet.binding.btnStart.performClick()
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val player = shadowOf(host).nextStartedActivity
        assertEquals(YoutubeTimerActivity::class.java.name, player.component!!.className)
        assertEquals(1L, player.getLongExtra("timer_id", 0))
        idleUntil { list.binding.listGroup.visibility == View.VISIBLE }

        val timerList = list.binding.timerList as RecyclerView
        timerList.measure(0, 0)
        timerList.layout(0, 0, 1000, 1000)
        timerList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { (list.childFragmentManager.findFragmentByTag("timer_creation_dialog") as TimerCreationFragment?)?.arguments != null }
        val reopened = list.childFragmentManager.findFragmentByTag("timer_creation_dialog") as TimerCreationFragment
        assertEquals(1, reopened.requireArguments().getInt("hour"))
        assertEquals(30, reopened.requireArguments().getInt("minute"))
        assertEquals(video, reopened.requireArguments().getParcelableArrayList<YoutubeVideo>("video")!!.single())
    }

    @Test
    @Config(application = PlayerApp::class)
    fun playerCountsDownShowsTheBannerAndClosesAtTheEnd() {
        val app = RuntimeEnvironment.getApplication() as PlayerApp
        val start = Instant.now()
        val video = YoutubeVideo("v1", "Song", "Band", YoutubeVideo.getThumbnailUrlById("v1"))
        val id = runBlocking { app.repo.createTimer(TimerParams(startTime = start, endInvokeTime = start.plusSeconds(20), enabled = true, videoList = listOf(video))) }
        val player = Robolectric.buildActivity(YoutubeTimerActivity::class.java, Intent(app, YoutubeTimerActivity::class.java).putExtra("timer_id", id)).setup().get()
        idleUntil { player.binding.txtTitle.text.endsWith("left") }
        assertEquals(View.GONE, player.binding.cardBanner.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(View.VISIBLE, player.binding.cardBanner.visibility)
        assertTrue(player.binding.progressBanner.progress < 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(player.isFinishing)
    }
}
