/*
 * Passes on only events whose name is in the owning EventFilter's eventNames. It sends the name to
 * the callback under code 2, translated through v5_2.b when that gives a result.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Set;

import l7.a_2;

import p5.a5_2;
import p5.e5_2;
import p5.v5_2;

public final class FilteredEventListener implements e5_2 {
    public final EventFilter tracker;

    @Override
    public final void a(String origin, String name, Bundle params, long timestamp) {
        if (!tracker.eventNames.contains(name)) {
            return;
        }
        Bundle eventBundle = new Bundle();
        Set<String> events = ExcludedEvents.events;
        String mappedName = v5_2.b(name, a5_2.c, a5_2.a);
        // v5_2.b returning null means no mapping, so the raw event name is sent instead.
        if (mappedName == null) {
            mappedName = name;
        }
        eventBundle.putString("events", mappedName);
        ((a_2) tracker.analyticsCallback).a(2, eventBundle);
    }

    public FilteredEventListener(EventFilter eventFilter) {
        this.tracker = eventFilter;
    }
}
