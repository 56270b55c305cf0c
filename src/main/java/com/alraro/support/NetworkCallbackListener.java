/*
 * Forwards ConnectivityManager network callbacks to static NetworkMonitor methods, passing along
 * the monitor given at construction.
 */
package com.alraro.support;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    final NetworkMonitor monitor;

    NetworkCallbackListener(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
    }

    @Override
    public final void onLost(Network network) {
        NetworkMonitor.onNetworkLost(this.monitor, network);
    }

    @Override
    public final void onUnavailable() {
        NetworkMonitor.onUnavailable(this.monitor);
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        NetworkMonitor.updateLinkProperties(this.monitor, network, linkProperties);
    }
}
