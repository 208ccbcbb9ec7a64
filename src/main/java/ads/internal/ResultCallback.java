/*
 * Binder-style interface through which a CallbackResult is delivered to onResult.
 */
package ads.internal;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(CallbackResult result);
}
