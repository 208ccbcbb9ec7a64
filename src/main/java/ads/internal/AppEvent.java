/*
 * Holds an event name together with its options Bundle as immutable public fields.
 */
package ads.internal;

import android.os.Bundle;

public final class AppEvent {
    public final String name;
    public final Bundle params;

    public AppEvent(String name, String params, Bundle options) {
        this.name = name;
        this.params = options;
    }
}
