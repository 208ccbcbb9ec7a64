/*
 * Stores an hour in 0..23 on the view model and refreshes its state and display; any other value
 * is ignored.
 */
package app.timer.creation

class SetHourCoroutine(
    private val hour: Int,
    private val viewModel: TimerCreationViewModel
) : Coroutine<Unit> {
    override suspend fun invoke() {
        when (hour) {
            in (0..23) -> {
                viewModel.hour.value = hour
                viewModel.updateTimerState()
                viewModel.updateTimerDisplay()
            }
            else -> return
        }
    }
}
