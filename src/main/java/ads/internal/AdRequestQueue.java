package ads.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends each added request to the cache queue or the network queue, served by one cache worker and
 * four network workers.
 */
public final class AdRequestQueue {
    /**
     * The first added request gets sequence 1, the next 2, and so on.
     */
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    /**
     * The requests added to this queue.
     */
    public final Set<QueuedRequest<?>> currentRequests = new HashSet<QueuedRequest<?>>();

    /**
     * Requests that may be answered from the cache.
     */
    public final PriorityBlockingQueue<QueuedRequest<?>> cacheQueue =
            new PriorityBlockingQueue<QueuedRequest<?>>();

    /**
     * Requests handed to the network dispatchers.
     */
    public final PriorityBlockingQueue<QueuedRequest<?>> networkQueue =
            new PriorityBlockingQueue<QueuedRequest<?>>();

    /**
     * Number of network dispatcher threads to start.
     */
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    public final ResponseCache cache;

    public final NetworkClient network;

    /**
     * Delivers responses on the main thread.
     */
    public final DeliveryHandler responseDelivery;

    /**
     * The network dispatchers.
     */
    public final NetworkWorker[] networkDispatchers;

    /**
     * The cache dispatcher.
     */
    public CacheWorker cacheDispatcher;

    public final List<FinishedListener> requestFinishedListeners =
            new ArrayList<FinishedListener>();

    public final List<QueueEventListener> requestListeners = new ArrayList<QueueEventListener>();

    public AdRequestQueue(ResponseCache cache, NetworkClient network) {
        this.cache = cache;
        this.network = network;
        this.networkDispatchers = new NetworkWorker[DEFAULT_NETWORK_THREAD_POOL_SIZE];
        this.responseDelivery = new DeliveryHandler(new Handler(Looper.getMainLooper()));

    }

    /**
     * Starts the dispatchers in this queue.
     */
    public final void start() {
        // Tell a running cache dispatcher to quit.
        if (cacheDispatcher != null) {
            // start() may be called again. Old workers are flagged to quit and interrupted, but
            // not waited for, so they can briefly run alongside the new ones.
            cacheDispatcher.quit = true;
            cacheDispatcher.interrupt();
        }

        // Tell each network dispatcher to quit.
        for (NetworkWorker networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit = true;
                networkDispatcher.interrupt();
            }
        }

        // Create the cache dispatcher and start it.
        cacheDispatcher = new CacheWorker(cacheQueue, networkQueue, cache,
                responseDelivery);
        cacheDispatcher.start();

        // Create network dispatchers (and corresponding threads) up to the
        // pool size.
        for (int i = 0; i < networkDispatchers.length; i++) {
            NetworkWorker networkDispatcher = new NetworkWorker(networkQueue, network,
                    cache, responseDelivery);
            // Overwrites the slot, so this queue no longer references the previous worker.
            networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * Adds a request to the dispatch queue.
     *
     * @param request The request to service
     * @return The passed-in request
     */
    public final <T> QueuedRequest<T> add(QueuedRequest<T> request) {
        // Tag the request as belonging to this queue and add it to the set of
        // current requests.
        request.requestQueue = this;
        // The set may be changed from several threads, so every access locks on it.
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }

        // Process requests in the order they are added.
        request.sequence = this.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");

        // Listeners see event 0 on the caller's thread, before the request reaches either queue,
        // while the listener list lock is held.
        notifyListeners(request, 0);

        // If the request is uncacheable, skip the cache queue and go straight
        // to the network.
        if (!(request.shouldCache)) {
            this.networkQueue.add(request);
        } else {
            this.cacheQueue.add(request);
        }
        return request;
    }

    /**
     * Notifies the registered listeners of an event on the request.
     *
     * @param request the request the event belongs to.
     */
    public final void notifyListeners(QueuedRequest<?> request, int event) {
        synchronized (requestListeners) {
            for (QueueEventListener requestListener : requestListeners) {
                requestListener.onRequestEvent(request, event);
            }
        }
    }
}
