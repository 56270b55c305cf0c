package com.alraro.support;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Covers already loaded, by cover key and kind ("cover" or "preview"), so a cover shown again
 * starts from its bitmap instead of a new Glide load.
 */
public final class CoverBitmapCache {
    public static final CoverBitmapCache INSTANCE = new CoverBitmapCache();

    private final LruCache<String, Bitmap> bitmaps = new LruCache<>(64);

    private CoverBitmapCache() {
    }

    private static String entryKey(String key, String kind) {
        return kind + ":" + key;
    }

    public void put(String key, Bitmap bitmap, String kind) {
        bitmaps.put(entryKey(key, kind), bitmap);
    }

    /** The bitmap held for key and kind, or null when none is held or it was recycled. */
    public Bitmap get(String key, String kind) {
        Bitmap bitmap = bitmaps.get(entryKey(key, kind));
        if (bitmap != null && bitmap.isRecycled()) {
            bitmaps.remove(entryKey(key, kind));
            return null;
        }
        return bitmap;
    }
}
