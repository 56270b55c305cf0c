/*
 * Pool of reusable Bitmaps fetched by width, height and config, with memory trimming and clearing.
 */
package com.alraro.support;

import android.graphics.Bitmap;

public interface BitmapPool {
    void clearPool();

    void put(Bitmap bitmap);

    Bitmap get(int w, int h, Bitmap.Config config);

    Bitmap getDirty(int w, int h, Bitmap.Config config);

    void trimMemory(int level);
}
