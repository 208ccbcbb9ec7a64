package app.ui.snackbar;

import androidx.lifecycle.LiveData;

import app.coroutine.context.Continuation;

import e.k_2;

import eb.w_2;

import functions.Function1;

import jvm.Intrinsics;

import livedata.CoroutineLiveData;
import livedata.MutableLiveData;

import resource.Resource;

import stdlib.NoWhenBranchMatchedException;
import stdlib.Unit;

/**
 * Keeps one status and one Unit-typed result shared by all loads started through loadResource.
 */
public final class ResourceHolderImpl implements ResourceHolder {

    public final MutableLiveData<Resource.Status> statusLiveData = new MutableLiveData<Resource.Status>();
    public final MutableLiveData<Resource<Unit>> resultLiveData = new MutableLiveData<Resource<Unit>>();

    /**
     * function is required. target and resultMapper may be null. Without a target, updates go to
     * the holder's Unit result instead.
     */
    public <ResultType> LiveData<Resource<ResultType>> loadResource(MutableLiveData<Resource<ResultType>> target, Function1<? super ResultType, Unit> resultMapper, Function1<? super Continuation<? super ResultType>, ? extends Object> function) {
        Intrinsics.g(function, "function");
        // Status and target are marked LOADING before the block is created, so observers see
        // LOADING first.
        getStatus().l(Resource.Status.LOADING);
        if (target != null) {
            target.l(new Resource<>(Resource.Status.LOADING, null, null));
        }
        w_2 coroutineContext = k_2.b(null, 1);
        LoadResourceBlock block = new LoadResourceBlock(function, null);
        Intrinsics.h(coroutineContext, "context");
        Intrinsics.h(block, "block");
        CoroutineLiveData result = new CoroutineLiveData(coroutineContext, 5000L, block);
        // Updates to status, target or result and the resultMapper call all come from this
        // observer.
        result.g(new ForwardingObserver(this, target, resultMapper));
        return result;
    }

    @Override
    public <ResultType> Resource<Unit> toUnitResource(Resource<? extends ResultType> receiver) {
        Intrinsics.g(receiver, "receiver");
        // Cases are matched by ordinal: 0, 1 and 2 map to ERROR, LOADING and SUCCESS. Reordering
        // the constants of Status silently changes this mapping.
        switch (receiver.status.ordinal()) {
            case 0:
                // An error keeps its exception but carries no data. The other statuses carry Unit
                // and no exception.
                return new Resource<Unit>(Resource.Status.ERROR, null, receiver.exception);
            case 1:
                Unit unit = Unit.INSTANCE;
                return new Resource<Unit>(Resource.Status.LOADING, unit, null);
            case 2:
                Unit unit2 = Unit.INSTANCE;
                return new Resource<Unit>(Resource.Status.SUCCESS, unit2, null);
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
