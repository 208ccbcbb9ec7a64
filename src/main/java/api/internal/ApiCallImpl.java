/*
 * Wraps a client call of type A as a PendingCall so it can be tracked and run against a
 * connection. track records the call in the tracker's pending map with its flag and attaches a
 * listener; execute hands the call the connection's remote client, and any failure is turned into
 * a Status passed to client.j.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ApiCallImpl<A extends com.google.android.gms.common.api.internal.a_2<? extends t4.CallResult, t4.ServiceApi.ClientBase>>
        extends PendingCall
{
    public final A client;

    public ApiCallImpl(int id, A client) {
        super(id);
        this.client = client;
    }

    @Override
    public final void track(ResultTracker pendingResults, boolean value) {
        pendingResults.pending.put(client, value);
        client.a(new TrackedResultListener(pendingResults, client));
    }

    @Override
    public final void execute(ApiManager.Connection<?> request) throws DeadObjectException {
        try {
            t4.ServiceApi.RemoteClient remoteClient = request.client;
            // Adapter clients are not handed to the call.
            if (remoteClient instanceof v4.ClientAdapter) {
                remoteClient = null;
            }
            try {
                client.i(remoteClient);
            } catch (DeadObjectException e) {
                // A dead binder is reported as a failed Status and then rethrown;
                // DeadObjectException is not a RuntimeException, so it escapes the outer catch,
                // while other RemoteExceptions stop here.
                client.j(new Status(1, 8, e.getLocalizedMessage(), null));
                throw e;
            } catch (RemoteException e) {
                client.j(new Status(1, 8, e.getLocalizedMessage(), null));
            }
        } catch (RuntimeException e) {
            failWithException(e);
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        client.j(status);
    }

    @Override
    public final void failWithException(RuntimeException error) {
        final String simpleName = error.getClass().getSimpleName();
        final String localizedMessage = error.getLocalizedMessage();
        // The message reads as SimpleName: message, and the +2 covers the ': ' separator.
        client.j(new Status(10, strings.Builders.concat(strings.Sizes.lengthPlus(localizedMessage, simpleName.length() + 2), simpleName, ": ", localizedMessage)));
    }
}
