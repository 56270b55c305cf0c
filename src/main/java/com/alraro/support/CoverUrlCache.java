package com.alraro.support;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed GlideUrl of each cover URL, built once (ImageLoader.buildGlideUrl) and kept, so a
 * cover's Glide cache key stays the same while the app runs.
 */
public final class CoverUrlCache {

    public static final CoverUrlCache INSTANCE = new CoverUrlCache();

    private final ConcurrentHashMap<String, GlideUrl> urls = new ConcurrentHashMap<>();

    private CoverUrlCache() {
    }

    /** The kept GlideUrl for the URL, built on first use; null when none can be built. */
    public GlideUrl find(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        GlideUrl glideUrl = urls.get(url);
        if (glideUrl == null) {
            glideUrl = ImageLoader.buildGlideUrl(url);
            if (glideUrl != null) {
                urls.put(url, glideUrl);
            }
        }
        return glideUrl;
    }

    /** The cache key of a URL without a signed GlideUrl: the URL itself. */
    public String keyFor(String url) {
        return url == null ? "" : url;
    }
}
