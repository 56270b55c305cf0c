/*
 * Starts an activity for a result through a headless PermissionRequestFragment attached to the
 * activity, adding one only when none is attached yet. launch finds or adds the fragment and then
 * gives it the intent and callback; startForResult is the same call under another name.
 */
package com.alraro.support;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result through the activity's headless PermissionRequestFragment (the one
 * PermissionUtils adds under "ProcessFragment"), which hands the result to the callback.
 */
public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    public static void launch(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionRequestFragment requestFragment = null;
        // The first PermissionRequestFragment found is reused, whatever tag it was added under.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof PermissionRequestFragment) {
                requestFragment = (PermissionRequestFragment) f;
                break;
            }
        }
        if (requestFragment == null) {
            requestFragment = new PermissionRequestFragment();
            // commitNow attaches the fragment at once, so it is in place before launchIntent runs
            // on the next line; it must run before the activity saves its state.
            fm.beginTransaction().add(requestFragment, "ProcessFragment").commitNow();
        }
        requestFragment.launchIntent(intent, callback);
    }

    public static void startForResult(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        launch(activity, intent, callback);
    }
}
