/*
 * Writes a new end offset for one alarm video straight to the repository, leaving the view model's
 * state untouched.
 */
package videoedit

import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.YoutubeVideo

class UpdateEndOffsetAction(
    private val viewModel: VideoEditViewModel,
    private val alarm: Alarm,
    private val video: YoutubeVideo,
    private val endOffset: Float,
) {

    suspend operator fun invoke() {
        viewModel.alarmRepo.setEndOffset(alarm.id, video.videoId, endOffset)
    }
}
