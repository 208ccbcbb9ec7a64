/*
 * Loads the timer for the non-null timerId into the view model's timerState.
 */
package app.youtube.timer

class LoadTimerCoroutine(
    private val viewModel: YoutubeTimerViewModel,
    private val timerId: Long?,
) {
    suspend fun load() {
        viewModel.timerState.value = viewModel.timerRepo.getTimer(timerId!!)
    }
}
