package com.alraro.support;

/**
 * Watches network connectivity; its listener is told when the device goes on or off line
 * (see NetworkMonitor).
 */
final class ConnectivityObserver {
    private ConnectivityObserver() {
    }

    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
