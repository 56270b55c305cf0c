package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alraro.support.Er1;
import com.alraro.support.F20;
import com.alraro.support.G70;
import com.alraro.support.OJ1;
import com.alraro.support.TG;
import com.alraro.support.W30;
import com.alraro.support.Wa;
import com.alraro.support.Xd1;
import com.alraro.support.ZN;
import com.alraro.support.ZW0;
import com.alraro.support.be1;
import com.alraro.support.h40;
import com.alraro.support.oB1;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static Glide helpers. Request headers come from UserSession, and cache keys ignore the signed
 * parts of URLs.
 */
public abstract class ImageLoader {

    private static final Pattern urlPattern = Pattern.compile(
            "^(https?://[^/]+)/([A-Za-z0-9_-]{40,})/(\\d{10})/(.+)$");

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Map<String, Future<Drawable>> pendingFutures = new ConcurrentHashMap<>();
    private static Wa memoryCache = new Wa(25);
    /**
     * Reads UserSession.requestHeaders on each call, so reassigning that field affects later
     * requests.
     */
    private static G70 headerProvider = new G70() {
        @Override
        public Map<String, String> getHeaders() {
            return UserSession.requestHeaders;
        }
    };

    public static String normalizeUrl(String url) {
        // Returns its input unchanged. processUrl, toNormalizedUrl and buildGlideUrl all pass
        // through here.
        return url;
    }

    private static String processUrl(String url) {
        // Empty or non-http values, such as file paths, are logged and returned unchanged.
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

    public static h40 buildGlideUrl(String url) {
        // Returns null for empty input, so callers must accept null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String normalized = normalizeUrl(url);
        if (TextUtils.isEmpty(normalized)) {
            return null;
        }
        return new h40(normalized, headerProvider);
    }

    public static h40 buildGlideUrlDefaultKey(String url) {
        return buildStableGlideUrl(url, null);
    }

    public static h40 buildStableGlideUrl(String url, String prefixKey) {
        try {
            return new h40(url, headerProvider) {
                @Override
                public String c() {
                    String stable = ImageLoader.stableCacheKey(h());
                    if (TextUtils.isEmpty(prefixKey)) {
                        return stable;
                    }
                    return prefixKey + "|" + stable;
                }
            };
        } catch (Exception e) {
            AppLogger.log("ImgLoader", "buildStableCacheGlideUrl failed: " + e.getMessage());
            // A failure while constructing returns null, and callers pass that straight on.
            return null;
        }
    }

    public static String stableCacheKey(String url) {
        if (TextUtils.isEmpty(url)) {
            // Empty input gives "". The path segments are stripped before the query parameters.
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
        // No query, or a bare trailing '?', is returned as is.
        if (qIdx < 0 || qIdx == url.length() - 1) {
            return url;
        }

        String base = url.substring(0, qIdx);
        String query = url.substring(qIdx + 1);
        StringBuilder kept = new StringBuilder();
        boolean first = true;

        for (String kv : query.split("&")) {
            String name = kv.contains("=") ? kv.substring(0, kv.indexOf('=')) : kv;
            // The prefix is matched ignoring case. For example,
            // a.jpg?X-Amz-Date=1&w=2&x-amz-signature=3 becomes a.jpg?w=2.
            if (name.regionMatches(true, 0, "x-amz-", 0, "x-amz-".length())) {
                continue;
            }
            if (!first) {
                kept.append('&');
            }
            kept.append(kv);
            first = false;
        }

        if (kept.length() == 0) {
            // If every parameter was removed, the '?' is dropped as well.
            return base;
        }
        return base + "?" + kept;
    }

    public static void displayWithError(Context context, String url, ImageView imageView, int errorDrawableRes) {
        // Invalid arguments are logged and nothing is loaded.
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            AppLogger.log("ImgLoader", "displayWithError: 参数无效 context=" + (context != null)
                + " url=" + url + " view=" + (imageView != null));
            return;
        }

        String encoded = processUrl(url);
        AppLogger.log("ImgLoader", "displayWithError: 开始加载 url=" + url + " -> encoded=" + encoded);

        com.bumptech.glide.a.u(context)
                .g()
                .bf(buildGlideUrlDefaultKey(encoded))
                .i(errorDrawableRes)
                .af(false)
                .bc(new Xd1() {
                    public boolean onDrawableReady(Drawable drawable, Object model, oB1 target,
                                                   TG dataSource, boolean isFirstResource) {
                        AppLogger.log("ImgLoader", "displayWithError: ✅ 加载成功 url=" + encoded
                            + " size=" + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
                        // Both callbacks only log and return false.
                        return false;
                    }

                    @Override
                    public boolean e(Object resource, Object model, oB1 target,
                                     TG dataSource, boolean isFirstResource) {
                        return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean g(W30 e, Object model, oB1 target, boolean isFirstResource) {
                        AppLogger.log("ImgLoader", "displayWithError: ❌ 加载失败 url=" + encoded
                            + " error=" + (e != null ? e.getMessage() : "null"));
                        return false;
                    }
                })
                .ba(imageView);
    }

    // 加载头像（失败时显示默认头像）
    public static void displayAvatar(Context context, String url, ImageView targetView) {
        AppLogger.log("ImgLoader", "displayAvatar: 调用 url=" + url + " view=" + (targetView != null ? targetView.getClass().getSimpleName() : "null"));
        // Checks the same arguments as displayWithError, so invalid input logs here instead.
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
        com.bumptech.glide.a.u(context)
                .g()
                .bf(buildGlideUrlDefaultKey(encoded))
                .af(false)
                .a(be1.am(memoryCache))
                .ba(imageView);
    }

    public static void loadCachedDrawable(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        String encoded = processUrl(url);
        Future<Drawable> future = (F20) pendingFutures.get(encoded);
        // Only a completed future is used. If its get throws, the view is left unchanged instead
        // of falling back to Glide.
        if (future != null && future.isDone()) {
            try {
                imageView.setImageDrawable(future.get());
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        com.bumptech.glide.a.u(context)
                .g()
                .bf(buildGlideUrlDefaultKey(encoded))
                .af(false)
                .ba(imageView);
    }

    /**
     * A null callback is allowed, and the load still runs.
     */
    public static void loadWithCallback(Context context, String url, final ImageCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String encoded = processUrl(url);
        com.bumptech.glide.a.u(context)
                .g()
                .bf(buildGlideUrlDefaultKey(encoded))
                .af(false)
                .ax(new Er1() {
                    public void onResourceReady(Drawable resource, OJ1 transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void i(Drawable placeholder) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void j(Object resource, OJ1 transition) {
                        onResourceReady((Drawable) resource, transition);
                    }
                });
    }

    public static void loadFileWithCallback(Context context, File file, final ImageCallback callback) {
        // File loads skip processUrl and the stable key.
        if (context == null || file == null) {
            return;
        }
        com.bumptech.glide.a.u(context)
                .g()
                .be(file)
                .af(false)
                .ax(new Er1() {
                    public void onResourceReady(Drawable resource, OJ1 transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void i(Drawable placeholder) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void j(Object resource, OJ1 transition) {
                        onResourceReady((Drawable) resource, transition);
                    }
                });
    }

    public static void loadUrlWithCallback(Context context, String url, final ImageCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String encoded = processUrl(url);
        com.bumptech.glide.a.u(context)
                .g()
                .bf(buildGlideUrlDefaultKey(encoded))
                .af(false)
                .ax(new Er1() {
                    public void onResourceReady(Drawable resource, OJ1 transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void i(Drawable placeholder) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void j(Object resource, OJ1 transition) {
                        onResourceReady((Drawable) resource, transition);
                    }
                });
    }

    public static void displayFile(Context context, File file, ImageView imageView) {
        // A null file is not rejected here.
        if (context == null || imageView == null) {
            return;
        }
        com.bumptech.glide.a.u(context)
                .g()
                .be(file)
                .af(false)
                .ba(imageView);
    }

    public static void loadFileInto(Context context, File file, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        ZW0.o(context)
                .j(file)
                .c(imageView);
    }

    public static void loadFileUri(Context context, File file, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Uri.fromFile throws on a null file, and imageView is not checked either.
        Uri uri = Uri.fromFile(file);
        com.bumptech.glide.a.u(context)
                .g()
                .bd(uri)
                .af(false)
                .ba(imageView);
    }

    public static void loadStableUrl(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        String encoded = processUrl(url);
        com.bumptech.glide.a.u(context)
                .g()
                .bf(buildGlideUrlDefaultKey(encoded))
                .af(false)
                .ba(imageView);
    }

    public static void cancelLoad(Context context, ImageView imageView) {
        // Context is not null-checked here.
        com.bumptech.glide.a.u(context).l(imageView);
    }

    public static void preloadCover(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String encoded = processUrl(url);
        AppLogger.log("ImgLoader", "preloadCover: 预加载 " + encoded);
        // Loads without a view, using the same key builder as the display methods.
        com.bumptech.glide.a.u(context)
                .r(buildGlideUrlDefaultKey(encoded))
                .af(false)
                .g(ZN.c)
                .bk();
    }

    public interface ImageCallback {
        void onFailed();

        void onLoaded(Drawable drawable);
    }
}
