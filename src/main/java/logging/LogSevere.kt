package logging

import timber.log.Timber

/**
 * Logs [message] at error level through Timber.
 */
fun logSevere(message: String) = Timber.e(message)
