/*
 * Builds lists of Android runtime permissions that depend on the API level, and asks for them
 * through one shared headless fragment on an activity. buildPermissionArray picks storage or media
 * permissions for the running SDK. requestPermissions either reports success at once for an empty
 * request or hands the permissions to a PermissionRequestFragment, reusing one already attached.
 * The request and options methods only forward to these two.
 */
package com.alraro.support;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PermissionUtils {

    public static String[] buildPermissionArray(String[] mediaPermissions, boolean includeWriteExternal, String... extraPermissions) {
        List<String> set = new ArrayList<>();
        if (mediaPermissions != null && mediaPermissions.length > 0) {
            // On API 33 and up, the media permissions are added as given. Below that, one
            // READ_EXTERNAL_STORAGE stands in for all of them; for example, two media permissions
            // on API 30 become just that one entry. A null or empty array adds nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Collections.addAll(set, mediaPermissions);
            } else {
                set.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        }
        // WRITE_EXTERNAL_STORAGE is added only below API 29, even when the flag is true. Entries
        // go into an ArrayList, so duplicates among the inputs are kept.
        if (includeWriteExternal && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            set.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (extraPermissions != null) {
            Collections.addAll(set, extraPermissions);
        }
        String[] out = new String[set.size()];
        return set.toArray(out);
    }

    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        // With nothing to ask for, the callback is told onGranted straight away and no fragment is
        // created or looked up.
        if (permissions == null || permissions.length == 0) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionRequestFragment requestFragment = null;

        List<Fragment> fragments = fm.getFragments();
        if (fragments != null && fragments.size() > 0) {
            // The first PermissionRequestFragment found is reused, so repeated calls on one
            // activity share a single fragment.
            for (Fragment f : fragments) {
                if (f != null && f instanceof PermissionRequestFragment) {
                    requestFragment = (PermissionRequestFragment) f;
                    break;
                }
            }
        }

        if (requestFragment == null) {
            // commitNow attaches the new fragment synchronously, so it is in the manager before
            // checkAndRequest runs below.
            requestFragment = new PermissionRequestFragment();
            // not added to back stack
            fm.beginTransaction()
                    .add(requestFragment, "ProcessFragment")
                    .commitNow();
        }

        requestFragment.checkAndRequest(callback, permissions);
    }

    public static void request(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        requestPermissions(activity, callback, permissions);
    }

    public static String[] options(String[] mediaPermissions, boolean includeWriteExternal, String... extraPermissions) {
        return buildPermissionArray(mediaPermissions, includeWriteExternal, extraPermissions);
    }

}
