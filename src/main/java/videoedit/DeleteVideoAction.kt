/*
 * Removes one video from an alarm through the repository and then signals deleteEvent.
 */
package videoedit

import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.YoutubeVideo

class DeleteVideoAction(
    private val viewModel: VideoEditViewModel,
    private val alarm: Alarm,
    private val video: YoutubeVideo,
) {

    suspend operator fun invoke() {
        viewModel.alarmRepo.deleteVideo(alarm.id, video.videoId)
        // Set only after the suspending delete returns.
        viewModel.deleteEvent.value = Unit
    }
}
