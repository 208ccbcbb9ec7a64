/*
 * Writes a new start offset for one alarm video to the repository; the view model's own
 * startOffsetState is not set here.
 */
package videoedit

import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.YoutubeVideo

class UpdateStartOffsetAction(
    private val viewModel: VideoEditViewModel,
    private val alarm: Alarm,
    private val video: YoutubeVideo,
    private val startOffset: Float,
) {

    suspend operator fun invoke() {
        viewModel.alarmRepo.setStartOffset(alarm.id, video.videoId, startOffset)
    }
}
