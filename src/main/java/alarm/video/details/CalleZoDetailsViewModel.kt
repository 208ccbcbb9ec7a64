package alarm.video.details

import android.content.Context
import android.os.Bundle

import alarm.AlarmException
import alarm.AlarmRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl

import b1.f1_2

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
     * Resolved once at construction, so the view model keeps no reference to the context.
     */
    val fullFormLabel = context.getString(R.string.txt_alarm_video_full_form)

    val alarmLiveData = MutableLiveData<Alarm>()
    val videosLiveData = MutableLiveData<f1_2<Video>>()
    val messageEvent = SingleLiveEvent<String>()
    val updateEvent = SingleLiveEvent<Long>()
    val nextVideoEvent = SingleLiveEvent<Pair<Long, String>>()

    override fun onVideoClicked(video: Video) {
        // Each action here does nothing until alarmLiveData holds an alarm.
        alarmLiveData.value?.run {
            nextVideoEvent.value = id to video.videoId
        }
    }

    override fun onMove(video: Video, fromPosition: Int, toPosition: Int) {
        alarmLiveData.value?.let { alarm ->
            if (video is YoutubeVideo) {
                // Only YoutubeVideo moves reach the repository; other Video types are ignored.
                viewModelScope.launch {
                    alarmRepo.updateAlarmTime(
                        alarm.id, video.videoId, fromPosition, toPosition
                    )
                }
            }
        }
    }

    override fun onSelectedAsNext(video: Video) {
        alarmLiveData.value?.let { alarm ->
            viewModelScope.launch {
                alarmRepo.renameAlarm(alarm.id, video.videoId)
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
                            10
                        )
                    }
                }
            }
            // Any uncaught exception from this launch goes to the handler. Only AlarmException
            // posts a message; other exceptions end the coroutine with none.
            viewModelScope.launch(exceptionHandler) {
                alarmRepo.setVideo(alarm.id, video)
                // Runs only after setVideo returns normally, so a failed call logs no event.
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
                // Skips the repository call when the loaded alarm already has this shuffle value.
                viewModelScope.launch {
                    alarmRepo.setShuffle(alarm.id, shuffle)
                }
            }
        }
    }
}
