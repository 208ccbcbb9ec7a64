package logging

import timber.log.Timber

/** Debug traces of the alarm screen. */
object DebugLog {
    fun log(message: String) = Timber.d(message)
}
