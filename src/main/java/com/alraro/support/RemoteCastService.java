package com.alraro.support;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with one call that returns a session handle; like any cross-process call it may
 * throw RemoteException.
 */
public interface RemoteCastService extends IInterface {
  SessionHandle getSession() throws RemoteException;
}
