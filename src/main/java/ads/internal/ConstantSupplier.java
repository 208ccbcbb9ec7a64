/*
 * Shared singleton whose get always returns the boxed Integer 3.
 */
package ads.internal;

public final class ConstantSupplier implements ValueSource {
    public static final ConstantSupplier INSTANCE = new ConstantSupplier();

    @Override
    public final Object get() {
        return 3;
    }
}
