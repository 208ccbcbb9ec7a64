/*
 * Deletes one timer by id through the view model's repository.
 */
package app.timer.list

suspend fun TimerListViewModel.deleteTimerCoroutine(timerId: Long) {
    timerRepo.deleteTimer(timerId)
}
