/*
 * Opens analytics sessions per package name and logs events; Session and EventParams are empty
 * marker types.
 */
package analytics.events;

import android.os.Bundle;

public interface AnalyticsBridge
{
    Session createSession(String packageName, EventParams eventParams);

    void logEvent(String eventCategory, String eventAction, Bundle params);

    interface Session {}

    interface EventParams {}
}
