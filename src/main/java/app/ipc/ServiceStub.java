/*
 * A Binder stub that registers itself as the local interface under the given descriptor and
 * decodes incoming transactions by code. Codes 3, 4, 6, 7 and 8 read their parcel arguments
 * through ParcelReader and reply with no exception. Code 8 also posts a k_2 built from the value
 * it reads to the g field of the object, which must be a z_2. Any instance that reaches the code
 * checks must be a g_2 because of the cast there.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import s5.g_2;
import s5.l_2;

import api.internal.z_2;

import v1.k_2;

public class ServiceStub extends Binder implements IInterface {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact = false;
        // Codes above LAST_CALL_TRANSACTION go to the base Binder only. Lower codes must carry this interface's
        // descriptor, or enforceInterface throws.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            onTransact = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        if (onTransact) {
            return true;
        }

        g_2 stub = (g_2) this;

        // Codes other than 3, 4, 6, 7 and 8 return false, telling the caller the transaction was
        // not handled.
        if (code != 3) {
            if (code != 4 && code != 6) {
                if (code != 7) {
                    if (code != 8) {
                        return onTransact;
                    }
                    l_2 response = ParcelReader.read(data, l_2.CREATOR);
                    z_2 instance = (z_2) stub;
                    // The work built from the response is posted to instance.g rather than run
                    // inline, so the reply is written without waiting for it.
                    instance.g.post(new k_2(instance, response));
                } else {
                    Status status = ParcelReader.read(data, Status.CREATOR);
                    GoogleSignInAccount account = ParcelReader.read(data, GoogleSignInAccount.CREATOR);
                }
            } else {
                Status status = ParcelReader.read(data, Status.CREATOR);
            }
        } else {
            s4.b_2 first = ParcelReader.read(data, s4.b_2.CREATOR);
            s5.c_2 second = ParcelReader.read(data, s5.c_2.CREATOR);
        }
        // Each handled code writes a no-exception header before returning true, and the caller
        // reads it before any result.
        reply.writeNoException();
        return true;
    }

    public ServiceStub(String descriptor) {
        // attachInterface makes queryLocalInterface return this object for a matching descriptor
        // within the same process.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
