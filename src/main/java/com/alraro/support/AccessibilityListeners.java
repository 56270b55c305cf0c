/*
 * Casts any object to the platform accessibility-services listener type; a non-listener throws
 * ClassCastException.
 */
package com.alraro.support;

import android.view.accessibility.AccessibilityManager.AccessibilityServicesStateChangeListener;

public abstract class AccessibilityListeners {

    public static AccessibilityServicesStateChangeListener asListener(Object obj) {
        return (AccessibilityServicesStateChangeListener) obj;
    }
}
