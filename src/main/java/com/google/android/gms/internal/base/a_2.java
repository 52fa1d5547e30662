package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    private final String Y;
    private final IBinder X;

    // Two-way call with the given transaction code; the reply is returned.
    protected final Parcel G2(int transaction, Parcel send) throws RemoteException {
        Parcel receive = Parcel.obtain();
        try {
            this.X.transact(transaction, send, receive, 0);
            // The reply goes back to the caller, who then owns and must recycle it. It is recycled
            // here only when a runtime exception is rethrown.
            receive.readException();
            return receive;
        } catch (RuntimeException e) {
            receive.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not touch it after the call.
            send.recycle();
        }
    }

    /**
     * Every request parcel starts with the interface token Y so the receiving side can check it;
     * callers write their arguments after it.
     */
    protected final Parcel K1() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.Y);
        return parcel;
    }

    // One-way call with the given transaction code.
    protected final void Q9(int transaction, Parcel send) throws RemoteException {
        try {
            this.X.transact(transaction, send, null, 1);
        } finally {
            send.recycle();
        }
    }

    /**
     * Two-way call using the given code. The reply is only checked for a remote exception, then
     * both parcels are recycled.
     */
    protected final void V2(int transaction, Parcel send) throws RemoteException {
        Parcel receive = Parcel.obtain();
        try {
            this.X.transact(transaction, send, receive, 0);
            receive.readException();
        } finally {
            send.recycle();
            receive.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.X;
    }

    protected a_2(IBinder remote, String descriptor) {
        this.X = remote;
        this.Y = descriptor;
    }
}
