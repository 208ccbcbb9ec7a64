/*
 * Registers a FilteredEventListener with the g_2 held by stateHolder and keeps the name set that
 * listener checks. Only names present in eventNames are passed on to analyticsCallback, and the
 * set starts empty.
 */
package app.analytics;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import l5.g_2;
import l5.z_2;

public final class EventFilter {
    public i7.a_2.b_2 analyticsCallback;
    public Set<String> eventNames;

    public EventFilter(o5.a_2 stateHolder, i7.a_2.b_2 callback) {
        this.analyticsCallback = callback;
        FilteredEventListener listener = new FilteredEventListener(this);
        g_2 measurement = stateHolder.a;
        Objects.requireNonNull(measurement);
        // The registration runs through measurement.a's execute rather than inline in this
        // constructor.
        z_2 registration = new z_2(measurement, listener);
        measurement.a.execute(registration);
        this.eventNames = new HashSet<>();
    }
}
