/*
 * Sets or clears the selected video on the view model, then refreshes its timer state but not the
 * display.
 */
package app.timer.creation

import com.ixdatec.alarmob.model.YoutubeVideo

class SetVideoCoroutine(
        private val viewModel: TimerCreationViewModel,
        private val video: YoutubeVideo?
) : Coroutine<Unit> {
    override suspend fun invoke() {
        viewModel.selectedVideo.value = video
        viewModel.updateTimerState()
    }
}
