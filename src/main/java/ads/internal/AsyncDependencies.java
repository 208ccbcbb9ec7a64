/*
 * Immutable holder of an executor, a data store and a clock, taken by the constructor in that
 * order.
 */
package ads.internal;

import java.util.concurrent.Executor;

public final class AsyncDependencies {
    public final Clock clock;
    public final Executor executor;
    public final DataStore store;

    public AsyncDependencies(Executor executor, DataStore store, Clock clock) {
        this.executor = executor;
        this.clock = clock;
        this.store = store;
    }
}
