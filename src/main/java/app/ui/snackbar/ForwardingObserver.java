package app.ui.snackbar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.resource.Resource;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Relays each update of a load to the holder's status, then to the target or the holder's result,
 * and finally to the callback.
 */
public final class ForwardingObserver implements Observer<Resource<Object>> {
    public final ResourceHolder holder;
    public final Function1 callback;
    public final MutableLiveData target;

    /**
     * Publishes the status of the resource, forwards it to the target (or the holder's
     * result when there is no target) and hands the data of a finished load to the callback.
     */
    @Override
    public final void onChanged(Resource<Object> it) {
        Objects.requireNonNull(holder);
        // The status reaches the holder before the resource reaches the target or the result.
        holder.getStatus().setValue(it == null ? null : it.status);
        if (target != null) {
            target.setValue(it);
        } else {
            MutableLiveData<Resource<Unit>> result = holder.getResult();
            Intrinsics.checkNotNullExpressionValue(it, "data");
            result.setValue(holder.toUnitResource(it));
        }
        // The callback gets the data for every status other than LOADING, so it runs for errors as
        // well as successes.
        if (it.status != Resource.Status.LOADING) {
            if (callback != null) {
                callback.invoke(it.data);
            }
        }
    }

    /**
     * target and callback may each be null.
     */
    public ForwardingObserver(ResourceHolder holder, MutableLiveData target, Function1 callback) {
        this.holder = holder;
        this.target = target;
        this.callback = callback;
    }
}
