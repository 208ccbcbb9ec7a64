/*
 * Seeds the view model's video id and loaded alarm, which together start its video query.
 */
package videoedit

class InitVideoAction(
    private val viewModel: VideoEditViewModel,
    private val videoId: String,
    private val alarmId: Long,
) {
    suspend operator fun invoke() {
        viewModel.videoIdState.value = videoId
        viewModel.alarmState.value = viewModel.alarmRepo.getAlarm(alarmId)
    }
}
