/*
 * The server side of a Binder interface. The constructor registers this object under the
 * descriptor, and onTransact screens each incoming call before handing it to dispatchTransaction,
 * which a subclass overrides to read the arguments and write the reply.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {
    protected boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected BaseStub(String interfaceDescriptor) {
        // attachInterface lets queryLocalInterface return this object for the descriptor, so a
        // caller in the same process gets it directly instead of through transact.
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes above the user range are offered to the framework first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, in, out, flags)) {
                return true;
            }
        } else {
            // Codes in the user range must carry the matching interface token, or enforceInterface
            // throws before dispatchTransaction reads anything.
            in.enforceInterface(getInterfaceDescriptor());
        }
        // Framework codes the superclass did not handle also reach dispatchTransaction, without a
        // token check.
        return dispatchTransaction(code, in, out, flags);
    }
}
