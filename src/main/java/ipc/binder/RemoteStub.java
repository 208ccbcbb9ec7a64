/*
 * Binder base class that registers itself under a descriptor and dispatches incoming transactions.
 * Codes in the user range must carry the matching interface token before handleTransaction sees
 * them. Higher codes go to Binder first and reach handleTransaction only if Binder leaves them
 * unhandled.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface
{
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        throw null;
    }

    public IBinder asBinder()
    {
        return this;
    }

    public RemoteStub(String descriptor)
    {
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        boolean handled = false;
        // Codes up to LAST_CALL_TRANSACTION are user calls; higher ones go to Binder
        if (code <= IBinder.LAST_CALL_TRANSACTION)
        {
            // Parcel.enforceInterface throws SecurityException if the caller's interface token
            // does not match this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        else
        {
            handled = super.onTransact(code, data, reply, flags);
        }

        return handled || handleTransaction(code, data, reply, flags);
    }
}
