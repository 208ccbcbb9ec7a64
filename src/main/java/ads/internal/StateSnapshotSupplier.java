/*
 * Each get returns a new Options.Builder that holds the wrapped Options' first, second, third and
 * fourth values. It returns the builder, not a built Options.
 */
package ads.internal;

public final class StateSnapshotSupplier implements Supplier {
    public final Options state;

    public StateSnapshotSupplier(Options state) {
        this.state = state;
    }

    @Override
    public final Object get() {
        Options state = this.state;
        Options.Builder builder = new Options.Builder();
        builder.first = state.first;
        builder.second = state.second;
        builder.fourth = state.fourth;
        builder.third = state.third;
        return builder;
    }
}
