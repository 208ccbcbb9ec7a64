/*
 * Builds one AdFuture per compute() call, and the constructor chooses the kind and what source and
 * argument hold. Kinds 1, 3 and 4 submit a ChainCallable to an AdExecutorService. Kinds 0 and 2
 * hand a future and an executor to g1_2 helpers. Kind 5 gives an immediate result through g1_2.d.
 */
package ads.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.g1_2;

import java.util.concurrent.Executor;

public final class FutureChain implements FutureSource<Object> {

    // Selects which future compute() builds; set by the constructor that was used.
    public final int kind;

    public final Object argument;

    public final Object source;

    @Override
    public final AdFuture compute() {
        switch (this.kind) {
            case 0:
                // Source and argument are cast according to kind, so each constructor's pairing
                // must match the case that reads it.
                return g1_2.f((AdFuture)this.source, ResultTransform.INSTANCE, (Executor)this.argument);

            case 1:
                return ((AdExecutorService)this.source).submit(new ChainCallable(this));
            case 2:
                ConfigFlag<Boolean> flag = ConfigFlags.SKIP_FETCH;
        		// When SKIP_FETCH is true, fetch() is never called and an immediate null result is
        		// returned instead.
        		return (ConfigRegistry.instance.flagStore.getValue(flag).booleanValue() ? g1_2.d(null) : g1_2.e(((AsyncSource)this.source).fetch(), ValueTransform.INSTANCE, (Executor)this.argument));
            case 3:
                // The typed null picks a ChainCallable constructor overload; kind 4 does the same
                // with BundleVariant.
                return ((AdExecutorService)this.source).submit(new ChainCallable(this, (ParametersVariant) null));
            case 4:
                return ((AdExecutorService)this.source).submit(new ChainCallable(this, (BundleVariant) null));
            default:
                // A null string gives an immediate null result instead of a ContextSignal.
                return g1_2.d(((String)this.argument != null) ? new ContextSignal(this) : null);
        }
    }

    public FutureChain(AdExecutorService executorService, RequestContext requestContext) {
		this.kind = 1;
		this.argument = requestContext;
		this.source = executorService;
	}

    public FutureChain(Executor executor, AsyncSource asyncSource) {
		this.kind = 2;
		this.argument = executor;
		this.source = asyncSource;
	}

    public FutureChain(AdExecutorService executorService, RequestParameters parameters) {
		this.kind = 3;
		this.argument = parameters;
		this.source = executorService;
	}

    public FutureChain(AdExecutorService executorService, Bundle bundle) {
        this.kind = 4;
        this.argument = bundle;
        this.source = executorService;
    }

    /**
     * Unlike the other constructors, this one puts the Context in source and the String in
     * argument.
     */
    public FutureChain(Context context, String string) {
        this.kind = 5;
        this.source = context;
        this.argument = string;
    }

    public FutureChain(AdFuture future, Executor executor) {
		this.kind = 0;
		this.argument = executor;
		this.source = future;
	}
}
