/*
 * Shared singleton Supplier whose get always returns the boxed Integer 10.
 */
package ads.internal;

public final class ConstantTenSupplier implements Supplier {
    public static final ConstantTenSupplier INSTANCE = new ConstantTenSupplier();

    @Override
    public final Object get() {
        return 10;
    }
}
