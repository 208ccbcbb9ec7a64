/*
 * Forwards events to the EventForwarder's callback with code 3, skipping those with a null or
 * "crash" origin and those whose name is in ExcludedEvents.events.
 */
package app.analytics;

import android.os.Bundle;

import java.util.HashSet;

import l7.a_2;

import p5.e5_2;

public final class ForwardingEventListener implements e5_2 {
    public final EventForwarder forwarder;

    @Override
    public final void a(String origin, String name, Bundle params, long timestamp) {
        if (origin == null || origin.equals("crash")) {
            return;
        }
        // The cast requires ExcludedEvents.events to be a HashSet; any other Set type throws
        // ClassCastException.
        if (((HashSet) ExcludedEvents.events).contains(name)) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString("name", name);
        eventBundle.putLong("timestampInMillis", timestamp);
        eventBundle.putBundle("params", params);
        ((a_2) this.forwarder.callback).a(3, eventBundle);
    }

    public ForwardingEventListener(EventForwarder eventForwarder) {
        this.forwarder = eventForwarder;
    }
}
