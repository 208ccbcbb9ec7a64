package api.internal;

import com.google.android.gms.common.api.Status;

public final class ConnectionLostStatus {
    /**
     * One shared status, reused for every lost connection.
     */
    public static final Status connectionLostStatus = new Status(8, "The connection to Google Play services was lost");
}
