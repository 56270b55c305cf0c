package com.alraro.support;

import android.graphics.Bitmap;

/**
 * A pool of reusable bitmaps (see LegacyBitmapPool).
 */
interface BitmapCache {
    void clearPool();

    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void trimMemory(int level);
}
