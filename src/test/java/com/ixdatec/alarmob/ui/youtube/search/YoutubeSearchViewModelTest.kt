package com.ixdatec.alarmob.ui.youtube.search

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ListUpdateCallback
import app.ui.snackbar.MessageChannel
import app.youtube.YoutubeParseUseCase
import app.youtube.ui.VideoAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.host.LocalWebServer
import com.ixdatec.alarmob.host.ShadowFetchingWebView
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.ui.youtube.preview.YoutubePreviewActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import time.Clock

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFetchingWebView::class])
class YoutubeSearchViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val viewModel = newViewModel(app)
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private val differ = AsyncPagingDataDiffer(VideoAdapter.DIFF_CALLBACK, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }, Dispatchers.Main, Dispatchers.Main)
    private var loadStates: CombinedLoadStates? = null

    @Before
    fun startTheScreen() {
        System.setProperty(ShadowFetchingWebView.BASE_PROPERTY, LocalWebServer.baseUrl())
        // As the search activity does: the view model's WebView comes with ON_CREATE.
        owner.registry.addObserver(viewModel)
        owner.registry.currentState = Lifecycle.State.RESUMED
        viewModel.pagingData.observe(owner) { differ.submitData(owner.lifecycle, it) }
        differ.addLoadStateListener { loadStates = it }
    }

    @After
    fun clearTheSetting() {
        System.clearProperty(ShadowFetchingWebView.BASE_PROPERTY)
    }

    @Test
    fun keywordGivesTheMatchingVideosPageByPageAndStopsAtTheEnd() {
        viewModel.search("ringtone")
        idleUntil { differ.itemCount == 20 }
        differ.getItem(19)
        idleUntil { differ.itemCount == 22 }
        differ.getItem(21)
        idleUntil { loadStates?.append?.endOfPaginationReached == true }

        val ids = differ.snapshot().items.map { it.videoId }
        assertEquals(22, ids.toSet().size)
        assertEquals("Qm3vT8aLx0k", ids.first())
        assertEquals("Ic0vF8sDl7z", ids.last())
    }

    @Test
    fun unknownKeywordGivesTheEmptyResult() {
        viewModel.search("xylophone")
        idleUntil { loadStates?.refresh is LoadState.NotLoading && loadStates?.append?.endOfPaginationReached == true }

        assertEquals(0, differ.itemCount)
    }

    @Test
    fun watchUrlGivesItsOneVideo() {
        viewModel.search(LocalWebServer.baseUrl() + "/youtube.com/watch?v=Hk9yB1eUf6t")
        idleUntil { differ.itemCount == 1 }

        assertEquals(YoutubeVideo("Hk9yB1eUf6t", "Loud Rooster Alarm", "Farmyard Sounds",
            YoutubeVideo.getThumbnailUrlById("Hk9yB1eUf6t")), differ.snapshot().items.single())
    }

    @Test
    fun unreachableServerGivesTheNetworkFailureMessage() {
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(ShadowFetchingWebView.BASE_PROPERTY, "http://127.0.0.1:$closedPort")
        var message: MessageChannel.MessagePayload? = null
        viewModel.snackbarMessages.observe(owner) { message = it }

        viewModel.search("ringtone")
        idleUntil { message != null }

        assertEquals(R.string.error_network_failed, message!!.messageId)
        assertTrue(loadStates?.refresh is LoadState.Error)
    }

    @Test
    @Config(application = InjectingApp::class)
    fun searchScreenReturnsThePreviewedVideo() {
        val activity = Robolectric.buildActivity(YoutubeSearchActivity::class.java).setup().get()
        activity.binding.searchView.setQuery("rooster", true)
        idleUntil { activity.binding.videoList.findViewHolderForAdapterPosition(0) != null }
        activity.binding.videoList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The preview confirms the video it was started with.
        val preview = shadowOf(activity).nextStartedActivityForResult
        assertEquals(YoutubePreviewActivity::class.java.name, preview.intent.component!!.className)
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, preview.intent)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Hk9yB1eUf6t", shadowOf(activity).resultIntent.getParcelableExtra<YoutubeVideo>("video")!!.videoId)
    }

    // Runs the main looper's tasks one by one, so that loads that never end fail the test instead of
    // keeping the looper busy for good.
    private fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    /** Injects the search screen the way the app's component does, with the view model it makes. */
    class InjectingApp : Application(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> {
            (it as YoutubeSearchActivity).viewModelFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = newViewModel(this@InjectingApp) as T
            }
        }
    }
}

private fun newViewModel(app: Application) =
    YoutubeSearchViewModel(app, YoutubeParseUseCase(), Clock(), FirebaseAnalytics.getInstance(app))
