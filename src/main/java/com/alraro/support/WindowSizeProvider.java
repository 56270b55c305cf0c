/*
 * Reads the current window bounds and density from the platform WindowManager and wraps them in a
 * WindowMetrics.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.util.DensityCompatHelper;

public final class WindowSizeProvider implements ScreenAdapterFactory {
    public static final WindowSizeProvider INSTANCE = new WindowSizeProvider();

    private WindowSizeProvider() {
    }

    @Override
    public WindowMetrics getWindowInfo(Context context, DensityCompatHelper densityCompatHelper) {
        // A UI context gives its own window's manager. Any other context falls back to the
        // application context's manager, whose metrics need not match a particular activity
        // window.
        WindowManager windowManager = context.isUiContext() ? (WindowManager) context.getSystemService(WindowManager.class) : (WindowManager) context.getApplicationContext().getSystemService(WindowManager.class);
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        return new WindowMetrics(bounds, windowManager.getCurrentWindowMetrics().getDensity());
    }
}
