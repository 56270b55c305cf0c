/*
 * Keeps one process-wide watcher of the device's default network and passes connected or
 * disconnected changes to every registered listener. The system callback is registered only while
 * the listener set is non-empty and unregistered when it empties, both under this object's lock.
 * System callbacks are moved to the main thread and compared with the last known state so only
 * real changes go on. They are then sent out from a copy of the listener set taken under the lock.
 */
package com.alraro.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.alraro.support.ConnectivityObserver.ConnectivityListener;
import com.alraro.support.LazySuppliers.LazySupplier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class NetworkMonitor {
    private static volatile NetworkMonitor instance;
    private final ConnectivityMonitor monitor;
    /**
     * Guarded by this object's lock. Because it is a HashSet, adding the same listener twice keeps
     * one entry, and removing an absent one does nothing.
     */
    final Set<ConnectivityListener> listeners = new HashSet<>();

    /**
     * Stays false after a failed register, so the next addListener tries again.
     */
    private boolean registered;

    private interface ConnectivityMonitor {
        boolean register();

        void unregister();
    }

    private NetworkMonitor(Context context) {
        LazySupplier<ConnectivityManager> connectivityManagerGetter =
                LazySuppliers.memoize(new LazySupplier<ConnectivityManager>() {
                    @Override
                    public ConnectivityManager get() {
                        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    }
                });

        ConnectivityListener listener = new ConnectivityListener() {
            @Override
            public void onConnectivityChanged(boolean isConnected) {
                MainThread.assertMainThread();
                // Copied under the lock and notified outside it, so a listener may add or remove
                // listeners from inside its callback without disturbing this loop.
                List<ConnectivityListener> toNotify;
                synchronized (NetworkMonitor.this) {
                    toNotify = new ArrayList<>(listeners);
                }
                for (ConnectivityListener connectivityListener : toNotify) {
                    connectivityListener.onConnectivityChanged(isConnected);
                }
            }
        };
        monitor = new DefaultConnectivityMonitor(connectivityManagerGetter, listener);
    }

    /**
     * Double-checked locking on the volatile field. Only the application context is kept, so the
     * singleton holds no reference to an activity.
     */
    static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void registerIfNeeded() {
        if (!registered && !listeners.isEmpty()) {
            registered = monitor.register();
        }
    }

    private void unregisterIfUnused() {
        if (registered && listeners.isEmpty()) {
            monitor.unregister();
            registered = false;
        }
    }

    synchronized void addListener(ConnectivityListener listener) {
        listeners.add(listener);
        registerIfNeeded();
    }

    synchronized void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
        unregisterIfUnused();
    }

    private static final class DefaultConnectivityMonitor implements ConnectivityMonitor {
        private final LazySupplier<ConnectivityManager> connectivityManagerGetter;
        final ConnectivityListener listener;
        boolean connected;

        private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            private void notifyConnectivity(final boolean isConnected) {
                MainThread.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setConnected(isConnected);
                    }
                });
            }

            @Override
            public void onAvailable(Network network) {
                notifyConnectivity(true);
            }

            @Override
            public void onLost(Network network) {
                notifyConnectivity(false);
            }

            // Runs on the main thread. Repeated onAvailable calls while already connected produce
            // no notification; only a flip in state is passed on.
            void setConnected(boolean isConnected) {
                MainThread.assertMainThread();
                boolean wasConnected = connected;
                connected = isConnected;
                if (wasConnected != isConnected) {
                    listener.onConnectivityChanged(isConnected);
                }
            }
        };

        DefaultConnectivityMonitor(
                LazySupplier<ConnectivityManager> connectivityManagerGetter, ConnectivityListener listener) {
            this.connectivityManagerGetter = connectivityManagerGetter;
            this.listener = listener;
        }

        @Override
        public void unregister() {
            connectivityManagerGetter.get().unregisterNetworkCallback(networkCallback);
        }

        @Override
        public boolean register() {
            // Seeds connected from the current active network, so the first onAvailable on an
            // already connected device is not reported as a change.
            Network network = connectivityManagerGetter.get().getActiveNetwork();
            connected = network != null;
            try {
                connectivityManagerGetter.get().registerDefaultNetworkCallback(networkCallback);
                return true;
            } catch (RuntimeException e) {
                Log.isLoggable("ConnectivityMonitor", Log.WARN);
                return false;
            }
        }
    }
}
