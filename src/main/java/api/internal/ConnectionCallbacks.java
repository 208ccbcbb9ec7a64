package api.internal;

import android.os.Bundle;

/**
 * Callbacks for when the client is connected to or disconnected from the service.
 */
public interface ConnectionCallbacks {
    /**
     * Called when the client is connected to the service.
     */
    void onConnected(Bundle connectionHint);

    /**
     * Called when the connection is temporarily suspended; the parameter gives the cause.
     */
    void onConnectionSuspended(int cause);
}
