/*
 * Listeners are seeded from TaskResult pairs at construction and can be added later. dispatch
 * hands one ExecutorTask per listener to that listener's own executor. All methods lock the
 * registry instance.
 */
package ads.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Keeps listeners together with the executors they are called on and dispatches events to them.
 */
public class ListenerRegistry<ListenerT> {
    /**
     * Each listener appears once; adding it again replaces its executor.
     */
    public final Map<ListenerT, Executor> listeners = new HashMap<>();

    public ListenerRegistry(Set<TaskResult<ListenerT>> set) {
        synchronized (this) {
            for (TaskResult<ListenerT> result : set) {
                addListener(result.result, result.executor);
            }
        }
    }

    /**
     * Only queues the work: the event runs later on each listener's executor, with no fixed order
     * across listeners.
     */
    public final synchronized void dispatch(ListenerEvent<ListenerT> event) {
        for (Map.Entry<ListenerT, Executor> entry : listeners.entrySet()) {

            ListenerT key = entry.getKey();
            entry.getValue().execute(new ExecutorTask(event, key));
        }
    }

    public final synchronized void addListener(ListenerT listener, Executor executor) {
        listeners.put(listener, executor);
    }
}
