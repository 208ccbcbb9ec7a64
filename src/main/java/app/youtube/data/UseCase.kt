/*
 * Runs execute and wraps the result in a Resource; any Throwable is reported and returned as an
 * error rather than thrown.
 */
package app.youtube.data

import reporting.ErrorReporter
import app.resource.Resource

abstract class UseCase<Params, Result> {
    abstract suspend fun execute(params: Params): Result

    suspend fun invokeInstant(params: Params): Resource<Result> {
        return try {
            val result = execute(params)
            Resource.success(result)
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            Resource.error(e)
        }
    }
}
