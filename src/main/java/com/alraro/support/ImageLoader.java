/*
 * Static helpers that load images with Glide into views, callbacks or the cache. URL loads pass
 * through processUrl, which logs and returns normalizeUrl's result, and then through
 * buildStableGlideUrl. That attaches the session headers and swaps Glide's cache key for the URL
 * stripped of its token and timestamp path segments and any x-amz- query parameters. Because the
 * URL display paths and preloadCover all build that same key, a preloaded image and a later load
 * of a differently signed URL for it can share one cache entry. File loads go to Glide directly,
 * without headers or key rewriting.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;


import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class ImageLoader {

    private static final Pattern urlPattern = Pattern.compile(
            "^(https?://[^/]+)/([A-Za-z0-9_-]{40,})/(\\d{10})/(.+)$");

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Map<String, Future<Drawable>> pendingFutures = new ConcurrentHashMap<>();
    /**
     * A RoundedCorners transformation with a 25 px radius, applied only by loadWithMemoryCache.
     */
    private static RoundedCorners memoryCache = new RoundedCorners(25);
    /**
     * Returns UserSession.requestHeaders each time Glide asks, so requests pick up whatever value
     * it holds at that moment.
     */
    private static Headers headerProvider = new Headers() {
        @Override
        public Map<String, String> getHeaders() {
            return UserSession.requestHeaders;
        }
    };

    /**
     * Returns url unchanged, so processUrl, toNormalizedUrl, buildGlideUrl and forceSanitizeUrl
     * pass their input through as is.
     */
    public static String normalizeUrl(String url) {
        return url;
    }

    private static String processUrl(String url) {
        // Empty or non-http input is logged and returned unchanged, and the caller still goes on
        // to load it.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            AppLogger.log("ImgLoader", "processUrl: invalid url = " + url);
            return url;
        }
        AppLogger.log("ImgLoader", "processUrl: input = " + url);
        String normalized = normalizeUrl(url);
        AppLogger.log("ImgLoader", "processUrl: final result = " + normalized);
        return normalized;
    }

    public static String toNormalizedUrl(String url) {
        return normalizeUrl(url);
    }

    /**
     * Unlike buildStableGlideUrl, keeps GlideUrl's own key (the full URL), so this model does not
     * share cache entries with the stable-key loads.
     */
    public static GlideUrl buildGlideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String normalized = normalizeUrl(url);
        if (TextUtils.isEmpty(normalized)) {
            return null;
        }
        return new GlideUrl(normalized, headerProvider);
    }

    public static GlideUrl buildGlideUrlDefaultKey(String url) {
        return buildStableGlideUrl(url, null);
    }

    /**
     * The overridden key is recomputed from the URL each time Glide asks for it. With prefixKey
     * thumb the key becomes thumb|<stable key>, so one image can be cached separately per prefix.
     * If the GlideUrl constructor fails, for example on an empty url, the error is logged and null
     * is returned.
     */
    public static GlideUrl buildStableGlideUrl(String url, String prefixKey) {
        try {
            return new GlideUrl(url, headerProvider) {
                @Override
                public String getCacheKey() {
                    String stable = ImageLoader.stableCacheKey(toStringUrl());
                    if (TextUtils.isEmpty(prefixKey)) {
                        return stable;
                    }
                    return prefixKey + "|" + stable;
                }
            };
        } catch (Exception e) {
            AppLogger.log("ImgLoader", "buildStableCacheGlideUrl failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Path stripping runs first and x-amz- parameters are dropped second; empty input gives an
     * empty key.
     */
    public static String stableCacheKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return removeAmzParams(removeUrlKey(url));
    }

    // 去掉路径中的令牌段和时间戳段
    private static String removeUrlKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            Matcher m = urlPattern.matcher(url);
            // The pattern is anchored, so only a whole-URL match is rewritten; anything else is
            // returned unchanged.
            if (m.find()) {
                return m.group(1) + "/" + m.group(4);
            }
        } catch (Exception ignored) {
        }
        return url;
    }

    // 去掉 x-amz- 开头的查询参数
    private static String removeAmzParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        int qIdx = url.indexOf('?');
        // A URL with no query, or ending in a bare '?', is left as is.
        if (qIdx < 0 || qIdx == url.length() - 1) {
            return url;
        }

        String base = url.substring(0, qIdx);
        String query = url.substring(qIdx + 1);
        StringBuilder kept = new StringBuilder();
        boolean first = true;

        for (String kv : query.split("&")) {
            // A parameter without '=' is judged by its whole text. Names are matched against
            // x-amz- ignoring case, so X-Amz-Signature=s&w=100 keeps only w=100.
            String name = kv.contains("=") ? kv.substring(0, kv.indexOf('=')) : kv;
            if (name.regionMatches(true, 0, "x-amz-", 0, "x-amz-".length())) {
                continue;
            }
            if (!first) {
                kept.append('&');
            }
            kept.append(kv);
            first = false;
        }

        // When every parameter was dropped, the '?' is dropped too.
        if (kept.length() == 0) {
            return base;
        }
        return base + "?" + kept;
    }

    public static void displayWithError(Context context, String url, ImageView imageView, int errorDrawableRes) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            AppLogger.log("ImgLoader", "displayWithError: 参数无效 context=" + (context != null)
                + " url=" + url + " view=" + (imageView != null));
            return;
        }

        String encoded = processUrl(url);
        AppLogger.log("ImgLoader", "displayWithError: 开始加载 url=" + url + " -> encoded=" + encoded);

        // A failed load shows errorDrawableRes. Both listener methods return false, so Glide still
        // sets the result or the error image on the view.
        Glide.with(context)
                .asDrawable()
                .load(buildGlideUrlDefaultKey(encoded))
                .error(errorDrawableRes)
                .skipMemoryCache(false)
                .listener(new RequestListener() {
                    public boolean onDrawableReady(Drawable drawable, Object model, Target target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        AppLogger.log("ImgLoader", "displayWithError: ✅ 加载成功 url=" + encoded
                            + " size=" + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
                        return false;
                    }

                    // The raw listener receives the resource as an Object; asDrawable makes it a
                    // Drawable, hence the cast.
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                     DataSource dataSource, boolean isFirstResource) {
                        return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        AppLogger.log("ImgLoader", "displayWithError: ❌ 加载失败 url=" + encoded
                            + " error=" + (e != null ? e.getMessage() : "null"));
                        return false;
                    }
                })
                .into(imageView);
    }

    // 加载头像（失败时显示默认头像）
    public static void displayAvatar(Context context, String url, ImageView targetView) {
        AppLogger.log("ImgLoader", "displayAvatar: 调用 url=" + url + " view=" + (targetView != null ? targetView.getClass().getSimpleName() : "null"));
        // Same checks as displayWithError, so an invalid call logs here and never reaches it.
        if (context != null && !TextUtils.isEmpty(url) && targetView != null) {
            displayWithError(context, url, targetView, DrawableIds.default_avatar);
        } else {
            AppLogger.log("ImgLoader", "displayAvatar: 参数无效，跳过");
        }
    }

    public static void loadWithMemoryCache(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        String encoded = processUrl(url);
        // Adds the 25 px rounded-corner transformation; otherwise it is the same stable-key load
        // as loadStableUrl.
        Glide.with(context)
                .asDrawable()
                .load(buildGlideUrlDefaultKey(encoded))
                .skipMemoryCache(false)
                .apply(RequestOptions.bitmapTransform(memoryCache))
                .into(imageView);
    }

    public static void loadCachedDrawable(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        String encoded = processUrl(url);
        // A finished future stored for this URL supplies the drawable directly, and no Glide
        // request is made. A failing get also returns without loading. An absent or unfinished
        // future falls through to a normal stable-key load.
        Future<Drawable> future = (FutureTarget) pendingFutures.get(encoded);
        if (future != null && future.isDone()) {
            try {
                imageView.setImageDrawable(future.get());
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        Glide.with(context)
                .asDrawable()
                .load(buildGlideUrlDefaultKey(encoded))
                .skipMemoryCache(false)
                .into(imageView);
    }

    public static void loadWithCallback(Context context, String url, final ImageCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String encoded = processUrl(url);
        // Results go only to the callback; when the callback is null they are dropped.
        Glide.with(context)
                .asDrawable()
                .load(buildGlideUrlDefaultKey(encoded))
                .skipMemoryCache(false)
                .into(new CustomTarget() {
                    public void onResourceReady(Drawable resource, Transition transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    // Nothing to release, because the drawable is only handed to the callback and
                    // not kept here.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    // The raw CustomTarget is called through this overload, which forwards to the
                    // typed one above.
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onResourceReady((Drawable) resource, transition);
                    }
                });
    }

    public static void loadFileWithCallback(Context context, File file, final ImageCallback callback) {
        if (context == null || file == null) {
            return;
        }
        // The file goes to Glide as is, with no URL processing, headers or key rewriting.
        Glide.with(context)
                .asDrawable()
                .load(file)
                .skipMemoryCache(false)
                .into(new CustomTarget() {
                    public void onResourceReady(Drawable resource, Transition transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onResourceReady((Drawable) resource, transition);
                    }
                });
    }

    /**
     * Same request and callbacks as loadWithCallback.
     */
    public static void loadUrlWithCallback(Context context, String url, final ImageCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String encoded = processUrl(url);
        Glide.with(context)
                .asDrawable()
                .load(buildGlideUrlDefaultKey(encoded))
                .skipMemoryCache(false)
                .into(new CustomTarget() {
                    public void onResourceReady(Drawable resource, Transition transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onResourceReady((Drawable) resource, transition);
                    }
                });
    }

    public static void displayFile(Context context, File file, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .asDrawable()
                .load(file)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Unlike displayFile, leaves asDrawable and skipMemoryCache to Glide's defaults.
     */
    public static void loadFileInto(Context context, File file, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(file)
                .into(imageView);
    }

    public static void loadFileUri(Context context, File file, ImageView imageView) {
        if (context == null) {
            return;
        }
        // The file is converted to a file Uri before it is loaded.
        Uri uri = Uri.fromFile(file);
        Glide.with(context)
                .asDrawable()
                .load(uri)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Stable-key load with no error image, transformation or listener.
     */
    public static void loadStableUrl(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        String encoded = processUrl(url);
        Glide.with(context)
                .asDrawable()
                .load(buildGlideUrlDefaultKey(encoded))
                .skipMemoryCache(false)
                .into(imageView);
    }

    public static void cancelLoad(Context context, ImageView imageView) {
        // Cancels any pending request for imageView and frees the resource it was showing.
        Glide.with(context).clear(imageView);
    }

    public static void preloadCover(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String encoded = processUrl(url);
        AppLogger.log("ImgLoader", "preloadCover: 预加载 " + encoded);
        // DiskCacheStrategy.DATA stores the downloaded bytes on disk, and preload fetches without
        // a target. Using the stable key lets later display loads of the same image find that
        // entry.
        Glide.with(context)
                .load(buildGlideUrlDefaultKey(encoded))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }

    /**
     * The Glide targets call onLoaded with the Drawable on success and onFailed on failure.
     */
    public interface ImageCallback {
        void onFailed();

        void onLoaded(Drawable drawable);
    }

    /** The URL as every image and video load uses it (normalizeUrl), whatever it holds. */
    public static String forceSanitizeUrl(String url) {
        return normalizeUrl(url);
    }

    /** A local image file into imageView (as loadFileInto). */
    public static void loadFile(Context context, File file, ImageView imageView) {
        loadFileInto(context, file, imageView);
    }

    /** Same as loadStableUrl. */
    public static void display(Context context, String url, ImageView imageView) {
        loadStableUrl(context, url, imageView);
    }

    /** The image at url as a Drawable to the callback (as loadWithCallback). */
    public static void loadDrawable(Context context, String url, ImageCallback callback) {
        loadWithCallback(context, url, callback);
    }

    /** Preloads an image into Glide's cache (preloadCover). */
    public static void preload(Context context, String url) {
        preloadCover(context, url);
    }

    /** The Glide model of an image URL; null for an empty URL. */
    public static GlideUrl buildModel(String url) {
        return buildGlideUrl(url);
    }
}
