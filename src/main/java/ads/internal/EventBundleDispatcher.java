/*
 * Merges every event's parameters into one Bundle, then has each registered EventListener's
 * notifyChanged run on that listener's executor.
 */
package ads.internal;

import android.os.Bundle;

import events.EventListener;

import java.util.Set;

public final class EventBundleDispatcher extends ListenerRegistry<EventListener> implements BundleEventListener {
    public Bundle bundle = new Bundle();

    public EventBundleDispatcher(Set<TaskResult<EventListener>> set) {
        super(set);
    }

    @Override
    public final synchronized void onEvent(String ign, Bundle params) {
        bundle.putAll(params);
        dispatch(EventListener::notifyChanged);
    }
}
