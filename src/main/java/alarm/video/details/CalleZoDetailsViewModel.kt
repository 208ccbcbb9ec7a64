/*
 * Backs a screen for one alarm and its videos. loadAlarm subscribes to repository streams for that
 * alarm. Each user action (click, reorder, select next, add, shuffle toggle) becomes either a
 * repository write on viewModelScope or a one-shot event for the screen. Every action reads the
 * current alarm from alarmLiveData and does nothing while it is null, so loadAlarm must run first.
 * The forever-observers attached in loadAlarm are detached in onCleared.
 */
package alarm.video.details

import android.content.Context
import android.os.Bundle

import alarm.AlarmException
import alarm.AlarmRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl

import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.Video
import com.ixdatec.alarmob.model.YoutubeVideo

import event.SingleLiveEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CalleZoDetailsViewModel(
    context: Context,
    private val alarmRepo: AlarmRepository,
    private val analytics: FirebaseAnalytics
) : ViewModel(), ResourceHolder by ResourceHolderImpl(), VideoSelectionListener {

    /**
     * Read once from resources at construction; addVideo formats it with Alarm.MAX_VIDEOS when the
     * repository refuses a video.
     */
    val fullFormLabel = context.getString(R.string.txt_alarm_video_full_form)

    val alarmLiveData = MutableLiveData<Alarm>()
    val videosLiveData = MutableLiveData<PagingData<Video>>()
    val messageEvent = SingleLiveEvent<String>()
    val addVideoEvent = SingleLiveEvent<Long>()
    val editVideoEvent = SingleLiveEvent<Pair<Long, String>>()

    /**
     * Held so onCleared can detach the observers; a non-null alarmSource also marks loadAlarm as
     * done.
     */
    private var alarmSource: LiveData<Alarm>? = null
    private var videosSource: LiveData<PagingData<Video>>? = null
    private val alarmObserver = ViewModelObserver(this, 0)
    private val videosObserver = ViewModelObserver(this, 1)

    /**
     * Feeds alarmLiveData and videosLiveData from the repository for the alarm with this id, all
     * of its videos (at most 10) in one page. The screen calls it as it is created; a screen
     * created again for the same view model finds them fed already.
     */
    fun loadAlarm(id: Long) {
        // Later calls return here even with a different id, so one view model stays bound to its
        // first alarm.
        if (alarmSource != null) return
        alarmSource = alarmRepo.observeAlarm(id).apply { observeForever(alarmObserver) }
        // cachedIn ties the paging stream to viewModelScope, so later observers share the loaded
        // pages instead of starting a new load.
        videosSource = alarmRepo.getVideos(id, Alarm.MAX_VIDEOS).cachedIn(viewModelScope).asLiveData()
            .apply { observeForever(videosObserver) }
    }

    /**
     * observeForever is not bound to a lifecycle, so without these removals the sources would keep
     * calling the observers after the view model is gone.
     */
    override fun onCleared() {
        alarmSource?.removeObserver(alarmObserver)
        videosSource?.removeObserver(videosObserver)
    }

    override fun onVideoClicked(video: Video) {
        // Emits the pair (alarm id, video id); nothing is sent before the alarm has loaded.
        alarmLiveData.value?.run {
            editVideoEvent.value = id to video.videoId
        }
    }

    override fun onVideoAction(video: Video, fromPosition: Int, toPosition: Int) {
        alarmLiveData.value?.let { alarm ->
            if (video is YoutubeVideo) {
                viewModelScope.launch {
                    alarmRepo.moveVideo(
                        alarm.id, video.videoId, fromPosition, toPosition
                    )
                }
            }
        }
    }

    override fun onVideoSelected(video: Video) {
        alarmLiveData.value?.let { alarm ->
            viewModelScope.launch {
                alarmRepo.setNextVideo(alarm.id, video.videoId)
            }
        }
    }

    fun addVideo(video: YoutubeVideo) {
        alarmLiveData.value?.let { alarm ->
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                when (throwable) {
                    is AlarmException -> {
                        messageEvent.value = String.format(
                            fullFormLabel,
                            Alarm.MAX_VIDEOS
                        )
                    }
                }
            }
            viewModelScope.launch(exceptionHandler) {
                alarmRepo.addVideo(alarm.id, video)
                // Runs only after addVideo returns normally, so a failed call logs no event.
                val bundle = Bundle().apply {
                    putString("video_id", video.videoId)
                }
                analytics.logEvent("video", bundle)
            }
        }
    }

    fun updateShuffle(shuffle: Boolean) {
        alarmLiveData.value?.let { alarm ->
            if (alarm.shuffle != shuffle) {
                viewModelScope.launch {
                    alarmRepo.setShuffle(alarm.id, shuffle)
                }
            }
        }
    }
}
