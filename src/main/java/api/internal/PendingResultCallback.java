/*
 * Single-method callback that receives a BasePendingResult of any result type.
 */
package api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface PendingResultCallback {
    void onResult(BasePendingResult<?> result);
}
