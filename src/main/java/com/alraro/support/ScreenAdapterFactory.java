package com.alraro.support;

import android.content.Context;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.util.DensityCompatHelper;

/** Reads the current window's metrics (bounds and density) for a context; see WindowSizeProvider. */
public interface ScreenAdapterFactory {
    WindowMetrics getWindowInfo(Context context, DensityCompatHelper densityCompatHelper);
}
