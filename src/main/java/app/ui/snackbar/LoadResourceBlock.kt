package app.ui.snackbar

import androidx.lifecycle.LiveDataScope
import app.resource.Resource

/**
 * The liveData block behind ResourceHolderImpl.loadResource: runs the load and emits its data as
 * SUCCESS, or its exception as ERROR.
 */
class LoadResourceBlock<T>(private val function: suspend () -> T) : suspend (LiveDataScope<Resource<T>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Resource<T>>) {
        val resource = try {
            Resource(Resource.Status.SUCCESS, function(), null)
        } catch (e: Exception) {
            Resource<T>(Resource.Status.ERROR, null, e)
        }
        scope.emit(resource)
    }
}
