/*
 * Client-side binder proxy. Each method fills a Parcel from obtainParcel and sends it under a
 * fixed transaction code through the SessionManagerStub helpers, using the descriptor string given
 * to the superclass. Getters turn the reply's strong binder into a SessionBinder through its
 * Adapter and recycle the reply. Setters go through transactVoid and return nothing.
 */
package com.alraro.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionManagerProxy extends SessionManagerStub implements SessionManagerInterface
{

    SessionManagerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final SessionBinder getCastSession() throws RemoteException {
        // The binder is read before recycle, because a recycled Parcel must not be read again.
        final Parcel reply = this.transactForParcel(7, this.obtainParcel());
        final SessionBinder session = SessionBinder.Adapter.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    @Override
    public final SessionBinder getCurrentSession() throws RemoteException {
        final Parcel reply = this.transactForParcel(1, this.obtainParcel());
        final SessionBinder session = SessionBinder.Adapter.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    @Override
    public final void setListener(final SessionListener sessionListener) throws RemoteException {
        final Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, sessionListener);
        transactVoid(2, obtainParcel);
    }

    @Override
    public final void setSessionFlags(final boolean primaryFlag, final boolean secondaryFlag) throws RemoteException {
        final Parcel obtainParcel = this.obtainParcel();
        final int marker = ParcelUtils.marker;
        // Booleans travel as ints 1 or 0, primaryFlag first, and the remote side must read them in
        // the same order.
        obtainParcel.writeInt(primaryFlag ? 1 : 0);
        obtainParcel.writeInt(secondaryFlag ? 1 : 0);
        this.transactVoid(6, obtainParcel);
    }

}
