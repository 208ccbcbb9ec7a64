/*
 * Stores a minute in 0..59 on the view model, then refreshes creatability and the end-time text;
 * other values are ignored.
 */
package app.timer.creation

class SetMinuteCoroutine(
        private val minute: Int,
        private val viewModel: TimerCreationViewModel
) : Coroutine<Unit> {
    override suspend fun invoke() {
        when (minute) {
            in (0..59) -> {
                viewModel.minute.value = minute
                viewModel.updateTimerState()
                viewModel.updateTimerDisplay()
            }
            else -> return
        }
    }
}
