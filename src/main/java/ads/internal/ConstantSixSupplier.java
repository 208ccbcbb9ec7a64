/*
 * Shared singleton Supplier whose get always returns the boxed Integer 6.
 */
package ads.internal;

public final class ConstantSixSupplier implements Supplier {
    public static final ConstantSixSupplier INSTANCE = new ConstantSixSupplier();

    @Override
    public final Object get() {
        return 6;
    }
}
