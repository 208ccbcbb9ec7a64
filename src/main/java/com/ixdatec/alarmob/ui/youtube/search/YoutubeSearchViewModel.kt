/*
 * Runs a video search for a screen and exposes the results as paged LiveData. A term that the
 * parse use case recognises as a video URL is resolved to at most one video, and any other term is
 * paged through a hidden web view that loads a search results page and reports the videos it
 * finds. Each new search builds a fresh Pager and swaps its LiveData in as the only source of
 * pagingData, so observers keep one subscription across searches. The web view exists only between
 * the owner's ON_CREATE and ON_DESTROY, so search must run after this ViewModel is registered as a
 * lifecycle observer and created. Load errors are posted to the delegated result, which
 * snackbarMessages relays.
 */
package com.ixdatec.alarmob.ui.youtube.search

import android.app.Application
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.google.api.client.extensions.android.json.AndroidJsonFactory
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.services.youtube.YouTube
import com.google.api.services.youtube.model.SearchListResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Video
import com.ixdatec.alarmob.model.YoutubeVideo
import event.SingleLiveEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.snackbar.MessageChannel
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import app.resource.Resource
import app.youtube.ui.SearchViewModelObserver
import app.youtube.ui.VideoActionListener
import app.youtube.YoutubeParseUseCase
import app.youtube.YoutubeSearchWebView

class YoutubeSearchViewModel(
    private val application: Application,
    private val youtubeUrlParserUseCase: YoutubeParseUseCase,
    private val snackbarManager: MessageChannel,
    private val analytics: FirebaseAnalytics
) : ViewModel(), ResourceHolder by ResourceHolderImpl(), VideoActionListener, LifecycleObserver {

    val searchTerm = MutableLiveData<String>()
    /**
     * A mediator, so the UI observes one LiveData while every search replaces the source behind
     * it.
     */
    val pagingData = MediatorLiveData<PagingData<YoutubeVideo>>()

    /**
     * Receives the recoverable auth exception caught in YoutubeApiPagingSource.load, which then
     * returns an empty page.
     */
    val authErrorEvent = SingleLiveEvent<UserRecoverableAuthIOException>()
    val videoSelectEvent = SingleLiveEvent<YoutubeVideo>()
    val snackbarMessages = MediatorLiveData<MessageChannel.MessagePayload>()

    /**
     * Set to true by the first search and never reset here.
     */
    @JvmField var searchStarted = false

    /**
     * Assigned in onCreate; any load or onDestroy before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchWebView: YoutubeSearchWebView

    // The LiveData of the latest search, which a new search takes out of pagingData.
    private var currentData: LiveData<PagingData<YoutubeVideo>>? = null

    init {
        // Makes the delegated result a source of snackbarMessages, so errors that
        // SearchPagingSource posts there reach the snackbar observers.
        snackbarMessages.addSource(result, SearchViewModelObserver(this, 1))
    }

    fun search(term: String) {
        searchStarted = true
        // A term the use case accepts as a video URL takes the single-video path, and any other
        // text goes to the web search.
        if (youtubeUrlParserUseCase.isYoutubeUrl(term)) {
            searchByUrl(term)
        } else {
            // The page size of 20 matches the step of 20 in the start offset of the search URL.
            // cachedIn keeps loaded pages in viewModelScope for later collectors.
            val data = Pager(PagingConfig(pageSize = 20)) { SearchPagingSource(term) }
                .flow
                .cachedIn(viewModelScope)
                .asLiveData()

            pagingData.apply {
                // The previous search's LiveData is detached first, so a late page from an older
                // search cannot overwrite the new results.
                currentData?.let { removeSource(it) }
                currentData = data
                addSource(data) {
                    value = it
                }
            }
        }
    }

    fun searchByUrl(term: String) {
        // A URL resolves to at most one video, so one item per page is enough.
        val data = Pager(PagingConfig(pageSize = 1)) { UrlParsePagingSource(term) }
            .flow
            .cachedIn(viewModelScope)
            .asLiveData()

        pagingData.apply {
            currentData?.let { removeSource(it) }
            currentData = data
            addSource(data) {
                value = it
            }
        }
    }

    inner class SearchPagingSource(val term: String) : PagingSource<Int, YoutubeVideo>() {

        /**
         * With no refresh key, a refresh starts again from a null key, which load treats as page
         * 1.
         */
        override fun getRefreshKey(state: PagingState<Int, YoutubeVideo>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, YoutubeVideo> {
            // The web view reports the scraped results asynchronously through its list listener.
            return suspendCoroutine { continuation ->
                searchWebView.setListChangeListener {
                    val error = searchWebView.loadError
                    if (error != null) {
                        // A page that failed to load comes as an empty list; the failure becomes
                        // the holder's result, which snackbarMessages shows.
                        result.postValue(Resource.error(error))
                        continuation.resume(LoadResult.Error(error))
                    } else
                    // The next key is the page after the requested one until a page comes back
                    // empty; a missing key means page 1.
                    continuation.resume(LoadResult.Page(it, prevKey = null, nextKey = if (it.isEmpty()) null else (params.key ?: 1) + 1))
                }

                // The WebView is driven on the main thread, as Android requires for WebView calls.
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        // The page number sets the result offset: key 3 gives page 3 and
                        // start=(3-1)*20=40, and a null key gives start=0.
                        val page = params.key ?: 1
                        searchWebView.loadError = null
                        // An empty term skips the request and fires the listener with an empty
                        // list, so load returns an empty page with a null nextKey and paging
                        // stops.
                        if (term.isEmpty()) {
                            searchWebView.listChangeListener?.onListChanged(emptyList())
                        } else {
                            // The web view's collected list and its delivered flag are reset
                            // before every page request.
                            searchWebView.videos.clear()
                            searchWebView.listDelivered = false
                            searchWebView.loadStatusListener?.onStatusChanged(
                                searchWebView.context.getString(R.string.txt_loading_url)
                            )
                            searchWebView.loadUrl(
                                "https://www.google.com/search?q=" + Uri.encode(term) +
                                    "&tbs=srcf:H4sIAAAAAAAAACWKQQrAMAjAftPLoH9yrRSp1VEVtt9vuFtCcjwaHifWpqtMEnNI1AvFw3UTsFXdozDJxE6SediCjfK_1jTX6l-NOfQEIle_1PUwAAAA&tbm=vid&sxsrf=ALeKk00cvQLr9AdAFWI6UMwY_06jcewANg:1628946041583&ei=eb4XYYz2ItGWr7wP4e2T-Ag&start=" +
                                    (page - 1) * 20 +
                                    "&sa=N&ved=2ahUKEwjMlqrxyLDyAhVRy4sBHeH2BI8Q8tMDegQIARBM&dpr=2"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Pages by the string tokens that the YouTube Data API returns, not by page numbers.
     */
    inner class YoutubeApiPagingSource(@JvmField val term: String, credential: GoogleAccountCredential) : PagingSource<String, YoutubeVideo>() {

        /**
         * One API client is built per paging source and sends the app name with its requests.
         */
        @JvmField val youTube: YouTube = run {
            val jsonFactory = AndroidJsonFactory.getDefaultInstance()
            YouTube.Builder(
                NetHttpTransport(),
                jsonFactory,
                credential
            ).setApplicationName(application.getString(R.string.app_name))
                .build()
        }

        override fun getRefreshKey(state: PagingState<String, YoutubeVideo>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, YoutubeVideo> {
            // The blocking execute call runs on the Default dispatcher, off the main thread.
            val response: SearchListResponse? = withContext(Dispatchers.Default) {
                try {
                    youTube.search().list(listOf("snippet"))
                        .setQ(term)
                        .setPageToken(params.key)
                        .execute()
                } catch (e: UserRecoverableAuthIOException) {
                    authErrorEvent.postValue(e)
                    null
                }
            }

            return LoadResult.Page(
                data = response?.items?.map {
                    // The thumbnail URL is derived from the video id alone, with no thumbnail
                    // field read from the snippet.
                    val thumbnailUrl = YoutubeVideo.getThumbnailUrlById(it.id.videoId)
                    YoutubeVideo(
                        it.id.videoId,
                        it.snippet.title,
                        it.snippet.channelTitle,
                        thumbnailUrl
                    )
                }.orEmpty(),
                prevKey = response?.prevPageToken,
                nextKey = response?.nextPageToken
            )
        }
    }

    inner class UrlParsePagingSource(val url: String) : PagingSource<Int, YoutubeVideo>() {

        override fun getRefreshKey(state: PagingState<Int, YoutubeVideo>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, YoutubeVideo> {
            // A URL that yields no data gives an empty page, and both keys are null, so paging
            // ends after this single load.
            val result = youtubeUrlParserUseCase.invokeInstant(url)

            return LoadResult.Page(
                data = result.data?.let { listOf(it as YoutubeVideo) }.orEmpty(),
                prevKey = null,
                nextKey = null
            )
        }
    }

    // Search results have no actions besides the click.
    override fun onVideoAction(item: Video, adapterPosition: Int, action: Int) {
    }

    /**
     * The click is forwarded as a YoutubeVideo through the single-shot select event.
     */
    override fun onVideoClicked(video: Video) {
        videoSelectEvent.value = video as YoutubeVideo
    }

    /**
     * The web view is built from the Application, so it holds no Activity context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        searchWebView = YoutubeSearchWebView(application)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Releases the web view when the observed owner is destroyed.
        searchWebView.destroy()
    }
}
