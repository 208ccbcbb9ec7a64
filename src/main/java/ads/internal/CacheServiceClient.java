/*
 * Manages one connection to a cache service and queries it, with every field change and query made
 * under lock. init stores the application context once and, depending on two flags, either
 * connects at once or registers a CacheServiceStarter with the runtime's state monitor. connect
 * needs init to have stored a context first. request returns an empty CacheEntryResult whenever no
 * service is attached or the remote call fails, and disconnect tears the connection down and
 * clears both connection and service.
 */
package ads.internal;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

public final class CacheServiceClient {
    public Context appContext;
    public final Object lock = new Object();
    public CacheService service;
    public CacheServiceConnection connection;
    public final Runnable reconnectTask = new TaskRunnable(this);

    public final void init(Context context) {
        if (context == null) {
            return;
        }

        synchronized (lock) {
            // Once a context is stored, a second init does nothing, so the flags are consulted
            // only the first time.
            if (appContext != null) {
                return;
            }

            this.appContext = context.getApplicationContext();
            Flag<Boolean> useServiceFlag = Flags.CACHE_SERVICE_CONNECT_ON_INIT;

            if (AdSettings.instance.flags.get(useServiceFlag)) {
                connect();
            } else if (AdSettings.instance.flags.get(Flags.CACHE_SERVICE_CONNECT_DEFERRED)) {
                // Leaves the connection to a starter registered with the runtime.
                runtime.AdRuntime.instance.stateMonitor.addListener(new CacheServiceStarter(this));
            }
        }
    }

    public final void connect() {
        synchronized (lock) {
            // Stops a connect before init, and stops a second connection from opening while one
            // already exists.
            if (appContext == null || connection != null) {
                return;
            }

            CacheConnectedCallback connectedCallback = new CacheConnectedCallback(this);
            CacheDisconnectedCallback disconnectedCallback = new CacheDisconnectedCallback(this);
            CacheServiceConnection newConnection;

            synchronized(this) {
                newConnection = new CacheServiceConnection(appContext, runtime.AdRuntime.instance.threads.getLooper(),
                        connectedCallback, disconnectedCallback);
            }

            this.connection = newConnection;
            connection.connect();
        }
    }

    public final CacheEntryResult request(CacheQuery request) {
        synchronized (lock) {
            if (service == null) {
                return new CacheEntryResult();
            }

            try {
                return service.query(request);
            } catch (RemoteException e) {
                logging.AdLogger.error("Unable to call into cache service.", e);
                return new CacheEntryResult();
            }
        }
    }

    public static void disconnect(CacheServiceClient client) {
        synchronized (client.lock) {
            clients.BaseClient existingConnection = client.connection;
            if (existingConnection != null) {
                // Only a live or pending connection is told to disconnect, but the fields are
                // cleared either way so that a later connect can build a new one.
                if (existingConnection.isConnected() || client.connection.isConnecting()) {
                    client.connection.disconnect();
                }
                client.connection = null;
                client.service = null;
                Binder.flushPendingCommands();
            }
        }
    }
}
