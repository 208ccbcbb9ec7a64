/*
 * Persists one alarm video's end-offset flag; with the flag off, the view model's end offset falls
 * back to Float.MAX_VALUE.
 */
package videoedit

import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.YoutubeVideo

class UpdateEndOffsetEnabledAction(
    private val viewModel: VideoEditViewModel,
    private val alarm: Alarm,
    private val video: YoutubeVideo,
    private val enabled: Boolean,
) {

    suspend operator fun invoke() {
        viewModel.alarmRepo.setEndOffsetEnabled(alarm.id, video.videoId, enabled)
    }
}
