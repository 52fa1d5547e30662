/*
 * The client side of a Binder interface. A caller gets a request parcel from
 * obtainAndWriteInterfaceToken, writes its arguments and passes the parcel to one of the three
 * transact methods, which send it to the remote binder under a transaction code. Every transact
 * method recycles the request. The two-way methods also call readException on the reply, which
 * rethrows in this process any exception the remote side wrote.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    // Two-way call with the given transaction code; the reply is returned.
    protected final Parcel transactAndReadException(int transaction, Parcel send) throws RemoteException {
        Parcel receive = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking call that returns once the remote side has filled the
            // reply.
            this.remote.transact(transaction, send, receive, 0);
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
     * Every request parcel starts with the interface token (the descriptor) so the receiving side
     * can check it; callers write their arguments after it.
     */
    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    // One-way call with the given transaction code.
    protected final void transactOneway(int transaction, Parcel send) throws RemoteException {
        try {
            // With FLAG_ONEWAY the call returns without waiting, so no reply parcel is passed and
            // no remote exception can come back.
            this.remote.transact(transaction, send, null, IBinder.FLAG_ONEWAY);
        } finally {
            send.recycle();
        }
    }

    /**
     * Two-way call using the given code. The reply is only checked for a remote exception, then
     * both parcels are recycled.
     */
    protected final void transactAndReadExceptionReturnVoid(int transaction, Parcel send) throws RemoteException {
        Parcel receive = Parcel.obtain();
        try {
            this.remote.transact(transaction, send, receive, 0);
            receive.readException();
        } finally {
            send.recycle();
            receive.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The descriptor must be the same string the stub side registers, because the token written
     * into each request is checked against it there.
     */
    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
