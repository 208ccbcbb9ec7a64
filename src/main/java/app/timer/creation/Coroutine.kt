package app.timer.creation

/**
 * One step of the creation sheet, run in the view model's scope.
 */
interface Coroutine<T> {
    suspend operator fun invoke(): T
}
