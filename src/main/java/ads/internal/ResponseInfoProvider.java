/*
 * Binder-style interface that returns response information as a WrappedValue.
 */
package ads.internal;

import android.os.IInterface;

import wrapping.WrappedValue;

public interface ResponseInfoProvider extends IInterface {
    WrappedValue getResponseInfo();
}
