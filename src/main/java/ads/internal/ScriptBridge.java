/*
 * Sends calls to a script engine that becomes available asynchronously through engineFuture. Each
 * method adds a listener task to that future, run on executor, that acts on the engine once it
 * resolves. While engineFuture is null, calls are dropped; requestJson instead returns
 * g1_2.d(null). Most methods are synchronized on the bridge so they all see the same engineFuture
 * value.
 */
package ads.internal;

import android.content.Context;

import core.ClientInfo;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ScriptBridge {
    /**
     * The only non-final field; it stays null until assigned, and until then every call is
     * dropped.
     */
    public PendingResult<ScriptEngine> engineFuture;
    public final Context context;
    public final SdkConfig config;
    public final EngineHolder holder;
    public final CallbackRegistry options;
    public final ClientInfo dependency;
    public final Executor executor;
    public final BridgeSettings settings;

    public ScriptBridge(BridgeConfig builder) {
        context = builder.context;
        executor = builder.executor;
        settings = builder.settings;
        config = builder.sdkConfig;
        dependency = builder.clientInfo;
        holder = new EngineHolder(null);
        options = new CallbackRegistry();
    }

    public final synchronized void sendCallback(String type, ContextDispatcher<Object> dispatcher) {
        if (engineFuture == null) return;
        // Differs from subscribe only in the last argument passed to ListenerTask.
        engineFuture.addListener(new ExecutorTask(engineFuture, new ListenerTask(type, dispatcher, 0)), executor);
    }

    public final synchronized void emitEvent(String event, Map<String, ?> params) {
        if (engineFuture == null) return;
        engineFuture.addListener(new ExecutorTask(engineFuture, new BoundCallback<>(event, params)), executor);
    }

    public final synchronized void subscribe(String event, ContextDispatcher<Object> dispatcher) {
        if (engineFuture == null) return;
        engineFuture.addListener(new ExecutorTask(engineFuture, new ListenerTask(event, dispatcher, 1)), executor);
    }

    public final <T> void subscribeWeak(WeakReference<T> weak, String event, ContextDispatcher<T> dispatcher) {
        // Goes through sendCallback, not subscribe, after wrapping the dispatcher in a
        // WeakListener that holds the target only by weak reference; locking happens inside
        // sendCallback.
        sendCallback(event, (ContextDispatcher) new WeakListener(this, weak, event, dispatcher, null));
    }

    public final synchronized PendingResult<JSONObject> requestJson(String func, JSONObject json) {
        if (engineFuture == null) return com.google.android.gms.internal.ads.g1_2.d(null);
        // The JSON call is chained onto the engine future, so the returned result completes only
        // after the engine resolves.
        return com.google.android.gms.internal.ads.g1_2.f(engineFuture, new JsonRequestFunction(this, func, json), executor);
    }
}
