/*
 * Registers a ForwardingEventListener with the g_2 held by stateHolder, so events that pass that
 * listener's checks reach callback with code 3.
 */
package app.analytics;

import java.util.Objects;

import l5.g_2;
import l5.z_2;

public final class EventForwarder {
    public i7.a_2.b_2 callback;

    public EventForwarder(o5.a_2 stateHolder, i7.a_2.b_2 callback) {
        this.callback = callback;
        ForwardingEventListener listener = new ForwardingEventListener(this);

        g_2 measurement = stateHolder.a;
        Objects.requireNonNull(measurement);
        z_2 registration = new z_2(measurement, listener);
        measurement.a.execute(registration);
    }
}
