package app.ui.snackbar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Exposes the status and result of loaded resources.
 */
public interface ResourceHolder {

    /**
     * [LiveData] containing the status of the resource
     */
    MutableLiveData<Resource.Status> getStatus();

    <ResultType> Resource<Unit> toUnitResource(Resource<? extends ResultType> receiver);

    /**
     * Static helper standing in for default interface methods. It casts the holder, so any holder
     * that is not a ResourceHolderImpl throws ClassCastException.
     */
    final class DefaultImpls {
        // Delegates to the view model; the given live data and result mapper are not passed on.
        public static LiveData fetchLiveData(ResourceHolder holder, MutableLiveData liveData, Function1 resultMapper, Function1 function, int flags, Object object) {
            return ((ResourceHolderImpl) holder).loadResource(null, null, function);
        }
    }

    /**
     * [LiveData] containing the result of the [loadResource] invocation
     */
    MutableLiveData<Resource<Unit>> getResult();
}
