/*
 * Implements BitmapCache without any pooling. put recycles the bitmap at once, and both getters
 * allocate a new bitmap on each call, so clearing and trimming have nothing to release.
 */
package com.alraro.support;

import android.graphics.Bitmap;

public class LegacyBitmapPool implements BitmapCache {
    @Override
    public void clearPool() {

    }

    @Override
    public void put(Bitmap bitmap) {
        // After put, the caller must not draw or read this bitmap again.
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    @Override
    public void trimMemory(int level) {

    }
}
