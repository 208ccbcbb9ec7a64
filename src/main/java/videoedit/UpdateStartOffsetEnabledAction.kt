/*
 * Persists one alarm video's start-offset flag; with the flag off, the view model's start offset
 * falls back to zero.
 */
package videoedit

import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.YoutubeVideo

class UpdateStartOffsetEnabledAction(
    private val viewModel: VideoEditViewModel,
    private val alarm: Alarm,
    private val video: YoutubeVideo,
    private val enabled: Boolean,
) {

    suspend operator fun invoke() {
        viewModel.alarmRepo.setStartOffsetEnabled(alarm.id, video.videoId, enabled)
    }
}
