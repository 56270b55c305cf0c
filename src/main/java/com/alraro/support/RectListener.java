/*
 * Callback interface whose single method receives an android.graphics.Rect.
 */
package com.alraro.support;

import android.graphics.Rect;

public interface RectListener {
    void onRect(Rect rect);
}
