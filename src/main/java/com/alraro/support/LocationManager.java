/*
 * A single shared instance registers itself as a LocationListener on the network provider and
 * writes each fix into UserSession. start runs only with coarse-location permission and an enabled
 * provider. It first pushes the last known fix, then subscribes to updates on the main looper.
 * stop unsubscribes. The started flag makes a repeated start a no-op and a stop without a start
 * harmless.
 */
package com.alraro.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps UserSession's location current while started (MainActivity starts it once the location permission is
 * granted and stops it on destroy), from the system's network location provider.
 */
public final class LocationManager implements LocationListener {

    /**
     * Minimum interval and distance handed to requestLocationUpdates: 60,000 ms and 100 m between
     * fixes.
     */
    private static final long MIN_TIME_MS = 60_000L;
    private static final float MIN_DISTANCE_M = 100f;

    private static LocationManager instance;

    private boolean started;

    private LocationManager() {
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    private static android.location.LocationManager system() {
        return (android.location.LocationManager) AppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void start() {
        Context context = AppContextHolder.getContext();
        // Returning here leaves started false, so a later call, once permission is granted, can
        // still subscribe.
        if (started || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        android.location.LocationManager lm = system();
        // A missing service or disabled network provider also leaves started false, so start can
        // be retried later.
        if (lm == null || !lm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        // Seeds UserSession at once from the cached fix instead of waiting up to a minute for the
        // first update.
        Location last = lm.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
        if (last != null) {
            onLocationChanged(last);
        }
        // Passing the main looper makes onLocationChanged run on the main thread.
        lm.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
        // Set only after the subscription succeeds, so stop removes updates only when they were
        // requested.
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        android.location.LocationManager lm = system();
        if (lm != null) {
            lm.removeUpdates(this);
        }
        started = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix, cached or live, overwrites the session's latitude and longitude.
        UserSession.getInstance().setLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
