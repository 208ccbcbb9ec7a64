/*
 * Runs the YouTube search screen against the local web server, whose pages the shadowed WebView
 * fetches from the address in a system property. The tests cover a keyword query paged to its end,
 * a query with no match, a watch link that gives one video and opens the preview, an unreachable
 * server that gives the network error, and a pasted link whose preview result ends the search
 * screen with that video. Each test gets a fresh screen. Load states come from the adapter's
 * listener while idleUntil steps the main looper.
 */
package com.ixdatec.alarmob.ui.youtube.search

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.youtube.parser.SearchDialogFragment
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.tap
import com.ixdatec.alarmob.host.LocalWebServer
import com.ixdatec.alarmob.host.ShadowFetchingWebView
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.ui.youtube.preview.YoutubePreviewActivity
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFetchingWebView::class])
class YoutubeSearchViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set when each test instance is made and cleared after each test, so a test that points the
     * property at another address leaves the next test unaffected.
     */
    private val base = LocalWebServer.baseUrl().also { System.setProperty(ShadowFetchingWebView.BASE_PROPERTY, it) }

    // The search screen as the creation sheet's "choose video" starts it, with the component's view model.
    private val activity = Robolectric.buildActivity(YoutubeSearchActivity::class.java,
        Intent(app, YoutubeSearchActivity::class.java)).setup().get()
    /**
     * The last load states the adapter reported, null until the first report.
     */
    private var loadStates: CombinedLoadStates? = null

    init {
        activity.adapter.addLoadStateListener { loadStates = it }
    }

    @After
    fun clearTheSetting() {
        System.clearProperty(ShadowFetchingWebView.BASE_PROPERTY)
    }

    @Test
    fun keywordGivesTheMatchingVideosPageByPageAndStopsAtTheEnd() {
        activity.binding.searchView.setQuery("ringtone", true)
        // The end of pagination is reached only after every page has been fetched.
        idleUntil { loadStates?.append?.endOfPaginationReached == true }

        val ids = activity.adapter.snapshot().items.map { it.videoId }
        // The local server gives at most 20 results a page, so 22 distinct ids need a second page
        // appended to the first.
        assertEquals(22, ids.toSet().size)
        assertEquals("Qm3vT8aLx0k", ids.first())
        assertEquals("Ic0vF8sDl7z", ids.last())
    }

    @Test
    fun unknownKeywordGivesTheEmptyResult() {
        activity.binding.searchView.setQuery("xylophone", true)
        // The refresh must also have ended, so a count of 0 reflects the finished load rather than
        // one still running.
        idleUntil { loadStates?.refresh is LoadState.NotLoading && loadStates?.append?.endOfPaginationReached == true }

        assertEquals(0, activity.adapter.itemCount)
    }

    @Test
    fun watchUrlGivesItsOneVideoWhichOpensThePreview() {
        // The link points at the local server's watch page, which serves the catalogue entry for
        // that id.
        activity.binding.searchView.setQuery("$base/youtube.com/watch?v=Hk9yB1eUf6t", true)
        idleUntil { activity.binding.videoList.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, activity.adapter.itemCount)
        tap(activity.binding.videoList.findViewHolderForAdapterPosition(0)!!.itemView)

        // The preview is started for a result and carries the video built from the watch page's
        // name and author.
        val preview = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(YoutubeVideo("Hk9yB1eUf6t", "Loud Rooster Alarm", "Farmyard Sounds",
            YoutubeVideo.getThumbnailUrlById("Hk9yB1eUf6t")), preview.getParcelableExtra<YoutubeVideo>("video"))
    }

    @Test
    fun unreachableServerGivesTheNetworkFailureMessage() {
        // ServerSocket(0) takes a free port and use closes it again, so the search connects to a
        // port where nothing listens.
        System.setProperty(ShadowFetchingWebView.BASE_PROPERTY, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        activity.binding.searchView.setQuery("ringtone", true)
        // Waits for the snackbar that is shown when the load fails.
        idleUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }

        assertEquals(app.getString(R.string.error_network_failed), activity.findViewById<TextView>(R.id.snackbar_text).text)
        assertTrue(loadStates?.refresh is LoadState.Error)
    }

    @Test
    fun aPastedLinkReturnsItsPreviewedVideo() {
        app.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("link", "$base/youtube.com/watch?v=Hk9yB1eUf6t"))
        tap(activity.binding.btnSearchUrl)
        val dialog = (activity.supportFragmentManager.findFragmentByTag("search_url_dialog") as SearchDialogFragment).dialog as AlertDialog
        tap(dialog.findViewById(R.id.btn_paste)!!)
        // The paste fills in the link, and an empty message is taken as the sign that the link was
        // checked and accepted.
        idleUntil { dialog.findViewById<TextView>(R.id.url_message)!!.text.isEmpty() }
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))

        // The preview's Choose gives its result back to the search screen.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val preview = Robolectric.buildActivity(YoutubePreviewActivity::class.java, started).setup().get()
        tap(preview.findViewById(R.id.btn_select))
        // Robolectric does not pass results between activities by itself, so the preview's result
        // is handed to the search screen by hand.
        shadowOf(activity).receiveResult(started, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Hk9yB1eUf6t", shadowOf(activity).resultIntent.getParcelableExtra<YoutubeVideo>("video")!!.videoId)
    }

    // Runs the main looper's tasks one by one, so that loads that never end fail the test instead of
    // keeping the looper busy for good.
    private fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // At most ten seconds of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // When the looper is idle, background loads may still be running, so a short sleep
            // lets them post their results.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }
}
