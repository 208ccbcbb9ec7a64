/*
 * Holds the editing state for one alarm video and keeps its offsets in step with the stored video.
 * InitVideoAction sets the video id and alarm, and the other actions write changes through the
 * repositories. The init pipeline combines those two flows and queries the video once both are
 * ready. It then republishes the video's start and end offsets, with fallbacks when they are
 * disabled or unset, followed by the video itself. Events signal closing and deletion to the
 * screen.
 */
package videoedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import app.youtube.YoutubeVideoRepository
import alarm.AlarmRepository
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.HasStartEndOffsets
import com.ixdatec.alarmob.model.YoutubeVideo
import event.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class VideoEditViewModel(
    val alarmRepo: AlarmRepository,
    val videoRepo: YoutubeVideoRepository,
) :
    ViewModel(),
    ResourceHolder by ResourceHolderImpl() {

    val alarmState = MutableStateFlow<Alarm?>(null)

    val videoIdState = MutableStateFlow("")

    val startOffsetState = MutableStateFlow(0f)
    /**
     * Float.MAX_VALUE stands for no end limit until a video with an enabled end offset arrives.
     */
    val endOffsetState = MutableStateFlow(Float.MAX_VALUE)

    val videoState = MutableStateFlow<YoutubeVideo?>(null)
    /**
     * Skips null videos, so collectors see only loaded videos; a video that later becomes null is
     * not emitted.
     */
    val videoFlow = flow<YoutubeVideo> {
        videoState.collect {
            it?.let { emit(it) }
        }
    }

    val startOffset get() = startOffsetState.value
    val endOffset get() = endOffsetState.value

    val closeEvent = SingleLiveEvent<Unit>()
    val deleteEvent = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            // flatMapLatest drops the previous video observation whenever the alarm or video id
            // changes, so updates from the old LiveData are not collected.
            combine(videoIdState, alarmState) { videoId, alarm -> videoId to alarm }
                .transform { (videoId, alarm) ->
                    if (videoId.isNotEmpty() && alarm != null) {
                        // The video is only queried once the video id is non-empty and the alarm
                        // has loaded. The initial empty id suppresses the query.
                        emit(alarm.id to videoId)
                    }
                }
                .flatMapLatest { (alarmId, videoId) ->
                    videoRepo.observeVideo(alarmId, videoId).asFlow()
                }
                .collect { video ->
                    // Offsets not above -1 fall back to the full video range
                    startOffsetState.value =
                        if (video != null && video.startOffsetEnabled && video.startOffset > HasStartEndOffsets.NO_OFFSET) {
                            video.startOffset
                        } else {
                            0f
                        }

                    endOffsetState.value = if (
                        video != null && video.endOffsetEnabled && video.endOffset > HasStartEndOffsets.NO_OFFSET
                    ) {
                        video.endOffset
                    } else {
                        Float.MAX_VALUE
                    }

                    // Assigned after the offsets so videoFlow collectors read offsets that match
                    // this video.
                    videoState.value = video
                }
        }
    }
}
