/*
 * Runs runtime permission checks and activity launches for callers and reports the outcomes
 * through callbacks. checkAndRequest records each permission's current state. If every permission
 * is already granted it reports at once; otherwise it stores the callback and asks the system. The
 * system's answer arrives in onRequestPermissionsResult, which rebuilds the results, reports them,
 * and shows a toast naming the denied groups. launchIntent likewise stores a callback that
 * onActivityResult uses. Only one callback of each kind is held, so a second call before the
 * answer replaces the first.
 */
package com.alraro.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PermissionRequestFragment extends Fragment {

    private PermissionCallback permissionCallback;
    private ActivityResultCallback resultCallback;
    /**
     * Maps each permission string to a Boolean granted flag, kept in request order; it is reused
     * and cleared at the start of each round.
     */
    private LinkedHashMap permissionResults;
    private Context context;

    public PermissionRequestFragment() {
    }

    public void checkAndRequest(PermissionCallback callback, String... permissions) {
        // A null callback or an empty permission list does nothing, and no callback fires.
        if (callback != null && permissions != null && permissions.length != 0) {
            if (this.permissionResults == null) {
                this.permissionResults = new LinkedHashMap();
            } else {
                this.permissionResults.clear();
            }

            boolean allGranted = true;
            int count = permissions.length;

            for(int index = 0; index < count; ++index) {
                String permission = permissions[index];
                // Relies on context, which is set in onCreate; a result of 0 counts as granted.
                boolean granted = DrawableUtil.checkPermission(this.context, permission) == 0;
                this.permissionResults.put(permission, granted);
                if (!granted) {
                    allGranted = false;
                }
            }

            if (allGranted) {
                callback.onAllGranted();
                callback.onResult(this.permissionResults);
                // Drops any callback left over from an earlier request that was still waiting for
                // an answer.
                this.permissionCallback = null;
            } else {
                this.permissionCallback = callback;
                // Request code 0; the answer is handled in onRequestPermissionsResult, which does
                // not look at the code.
                this.requestPermissions(permissions, 0);
            }
        }
    }

    private void showDeniedToast() {
        if (this.permissionResults != null && this.permissionResults.size() != 0) {
            StringBuilder builder = new StringBuilder();

            String s;
            // Walks the results in request order and builds a list of labels, each ending in a
            // full-width comma.
            for (Map.Entry entry : (Set<Map.Entry>) this.permissionResults.entrySet()) {
                if (!(Boolean)entry.getValue()) {
                    String permission = (String)entry.getKey();
                    switch (permission) {
                        case "android.permission.READ_EXTERNAL_STORAGE":
                        case "android.permission.READ_MEDIA_IMAGES":
                        case "android.permission.READ_MEDIA_AUDIO":
                        case "android.permission.READ_MEDIA_VIDEO":
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                            s = ResourceUtil.getString(StringIds.PERMISSION_STORAGE);
                            // All storage and media permissions share one label, and this check
                            // adds it only once.
                            if (builder.indexOf(s) < 0) {
                                builder.append(s);
                                builder.append("，");
                            }
                            break;
                        case "android.permission.READ_PHONE_STATE":
                            builder.append(ResourceUtil.getString(StringIds.PERMISSION_PHONE));
                            builder.append("，");
                            break;
                        case "android.permission.CAMERA":
                            builder.append(ResourceUtil.getString(StringIds.PERMISSION_CAMERA));
                            builder.append("，");
                            break;
                        case "android.permission.ACCESS_COARSE_LOCATION":
                            builder.append(ResourceUtil.getString(StringIds.PERMISSION_LOCATION));
                            builder.append("，");
                            // A coarse location denial also notifies the user session, as well as
                            // adding its label.
                            UserSession.getInstance().onLocationPermissionDenied();
                            break;
                        case "android.permission.RECORD_AUDIO":
                            builder.append(ResourceUtil.getString(StringIds.PERMISSION_MICROPHONE));
                            builder.append("，");
                    }
                }
            }

            s = builder.toString();
            final String names;
            // Strips the trailing separator, so "Storage，Camera，" becomes "Storage，Camera". If no
            // denied permission has a label, names is empty and the message is still shown.
            if (!TextUtils.isEmpty(s) && s.length() > 1) {
                names = s.substring(0, s.length() - 1);
            } else {
                names = s;
            }

            final String message = String.format(ResourceUtil.getString(StringIds.PERMISSION_DENIED_FORMAT), new Object[]{names});
            // Shows the toast after 300 ms instead of from inside this call.
            AppContextHolder.postDelayed(new Runnable() {
                public void run() {
                    ToastUtil.show(message);
                }
            }, 300L);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context, so permission checks need the fragment to be
        // created first.
        this.context = this.getActivity();
    }

    public void launchIntent(Intent intent, ActivityResultCallback callback) {
        this.resultCallback = callback;
        super.startActivityForResult(intent, 0);
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. onResult always fires first, then either
     * onResultOk or onCanceled. The callback is never cleared, so later results reach it too.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.resultCallback != null) {
            this.resultCallback.onResult(resultCode, data);
            if (resultCode == -1) {
                this.resultCallback.onResultOk(data);
            } else {
                this.resultCallback.onCanceled();
            }
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.permissionResults == null) {
            this.permissionResults = new LinkedHashMap();
        } else {
            this.permissionResults.clear();
        }

        // An empty grantResults, as when the request is interrupted, counts as not all granted;
        // the map is then empty, so showDeniedToast shows nothing.
        boolean allGranted = grantResults.length != 0;
        int count = grantResults.length;

        for(int index = 0; index < count; ++index) {
            boolean granted = grantResults[index] == 0;
            this.permissionResults.put(permissions[index], granted);
            if (!granted) {
                allGranted = false;
            }
        }

        if (allGranted) {
            PermissionCallback permissionCallback = this.permissionCallback;
            if (permissionCallback != null) {
                this.permissionCallback.onAllGranted();
            }
        } else {
            this.showDeniedToast();
        }

        // onResult fires on both grant and denial, and clearing the callback afterward means a
        // repeated result reports nothing.
        PermissionCallback callback = this.permissionCallback;
        if (callback != null) {
            this.permissionCallback.onResult(this.permissionResults);
        }

        this.permissionCallback = null;
    }
}
