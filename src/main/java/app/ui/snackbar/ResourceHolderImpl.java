/*
 * Runs a suspending load function inside a coroutine live data and mirrors its progress into
 * shared status and result live data. loadResource first marks the status, and the optional
 * target, as loading, then builds the live data and attaches a ForwardingObserver, which publishes
 * each emitted resource to the status and to the target or, without one, to the result after
 * toUnitResource maps it.
 */
package app.ui.snackbar;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class ResourceHolderImpl implements ResourceHolder {

    public final MutableLiveData<Resource.Status> statusLiveData = new MutableLiveData<Resource.Status>();
    public final MutableLiveData<Resource<Unit>> resultLiveData = new MutableLiveData<Resource<Unit>>();

    public <ResultType> LiveData<Resource<ResultType>> loadResource(MutableLiveData<Resource<ResultType>> target, Function1<? super ResultType, Unit> resultMapper, Function1<? super Continuation<? super ResultType>, ? extends Object> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        getStatus().setValue(Resource.Status.LOADING);
        if (target != null) {
            target.setValue(new Resource<>(Resource.Status.LOADING, null, null));
        }
        // Each call gets its own job with no parent.
        CompletableJob coroutineContext = JobKt.Job((Job) null);
        LoadResourceBlock<ResultType> block = new LoadResourceBlock<>(function);
        // 5000 ms is how long the builder keeps running after its last observer leaves before it
        // cancels the block.
        LiveData result = CoroutineLiveDataKt.liveData(coroutineContext, 5000L, block);
        // observeForever makes the live data active at once, so the block starts even if the
        // caller never observes the returned value.
        result.observeForever(new ForwardingObserver(this, target, resultMapper));
        return result;
    }

    @Override
    public <ResultType> Resource<Unit> toUnitResource(Resource<? extends ResultType> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        // Maps by declaration position in Resource.Status: position 0 becomes an error that keeps
        // only the exception, while 1 and 2 keep their status with Unit as data.
        switch (receiver.status.ordinal()) {
            case 0:
                return new Resource<Unit>(Resource.Status.ERROR, null, receiver.exception);
            case 1:
                return new Resource<Unit>(Resource.Status.LOADING, Unit.INSTANCE, null);
            case 2:
                return new Resource<Unit>(Resource.Status.SUCCESS, Unit.INSTANCE, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public MutableLiveData<Resource<Unit>> getResult() {
        return resultLiveData;
    }

    @Override
    public MutableLiveData<Resource.Status> getStatus() {
        return statusLiveData;
    }
}
