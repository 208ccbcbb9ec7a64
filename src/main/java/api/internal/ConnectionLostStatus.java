/*
 * Holds one shared INTERNAL_ERROR Status with a connection-lost message, for reuse by callers.
 */
package api.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class ConnectionLostStatus {
    public static final Status connectionLostStatus = new Status(CommonStatusCodes.INTERNAL_ERROR, "The connection to Google Play services was lost");
}
