/*
 * Handles the result of binding to a remote service on behalf of a ServiceClient. On success,
 * verifyAndConnect checks the binder, moves the client into the connected state and notifies its
 * listener. On failure, onResultFailed reports the result to the optional failed listener and then
 * to the client itself.
 */
package com.alraro.support;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public final class ServiceConnectTask extends BaseConnectTask {

    public final IBinder binder;
    final ServiceClient owner;

    public ServiceConnectTask(ServiceClient owner, int code, IBinder binder, Bundle bundle) {
        super(owner, code, bundle);
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    protected final void onResultFailed(ConnectResult connectionResult) {
        if (ServiceClient.failedListenerOf(this.owner) != null) {
            ServiceClient.failedListenerOf(this.owner).onConnectionFailed(connectionResult);
        }
        this.owner.handleConnectionFailed(connectionResult);
    }

    @Override
    protected final boolean verifyAndConnect() {
        try {
            IBinder iBinder = this.binder;
            Preconditions.checkNotNull(iBinder);
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            // A binder whose interface descriptor differs from the one the client expects is
            // rejected before any service interface is created.
            if (!this.owner.getServiceDescriptor().equals(interfaceDescriptor)) {
                this.owner.getServiceDescriptor();
                return false;
            }
            IInterface service = this.owner.createServiceInterface(this.binder);
            // Tries the switch to state 4 from state 2 first, then from state 3; if neither
            // succeeds, false is returned before the pending result is cleared or any listener is
            // called.
            if (service == null || (!ServiceClient.trySwitchState(this.owner, 2, 4, service)
                    && !ServiceClient.trySwitchState(this.owner, 3, 4, service))) {
                return false;
            }
            ServiceClient.setPendingResult(this.owner, null);
            Bundle connectHint = this.owner.getConnectHint();
            if (ServiceClient.connectedListenerOf(this.owner) != null) {
                ServiceClient.connectedListenerOf(this.owner).onConnected(connectHint);
            }
            return true;
        } catch (RemoteException unused) {
            return false;
        }
    }
}
