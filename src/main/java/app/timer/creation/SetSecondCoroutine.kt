/*
 * Stores a second in 0..59 on the view model, then refreshes creatability and the end-time text;
 * other values are ignored.
 */
package app.timer.creation

class SetSecondCoroutine(
        private val second: Int,
        private val viewModel: TimerCreationViewModel
) : Coroutine<Unit> {
    override suspend fun invoke() {
        when (second) {
            in (0..59) -> {
                viewModel.second.value = second
                viewModel.updateTimerState()
                viewModel.updateTimerDisplay()
            }
            else -> return
        }
    }
}
