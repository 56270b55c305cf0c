package com.alraro.support;

import android.content.Intent;

/**
 * Answer of an activity started for a result (ActivityResultHelper, PermissionRequestFragment.launchIntent):
 * onResult(resultCode, data) first, then onResult(data) when the result is OK or onCanceled otherwise.
 */
public abstract class ActivityResultCallback {

    public abstract void onResult(Intent data);

    public void onResult(int resultCode, Intent data) {
    }

    public void onResultOk(Intent data) {
        onResult(data);
    }

    public void onCanceled() {
    }
}
