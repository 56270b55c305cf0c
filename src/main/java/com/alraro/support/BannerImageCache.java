/*
 * Keeps banner images and user avatars on disk in two subdirectories of the app cache directory,
 * each file named by an MD5 of a stable key, and fills them with background downloads.
 * loadBannerImage first asks getCachedBanner; on a hit it renders the local file, and on a miss it
 * renders from the network through ImageLoader while downloadToFile fills the cache for next time.
 * The getters and downloadToFile share two static structures: a per-path lock map and the set of
 * paths being downloaded, so a path still downloading is reported as absent. Each download is
 * written to a ".download" temp file and renamed onto the target only when non-empty.
 */
package com.alraro.support;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 横幅图片与用户头像的磁盘缓存。
 *
 * <p><b>渲染策略：</b>由 {@link #loadBannerImage} 统一调度：</p>
 * <ol>
 *   <li><b>命中：</b>缓存文件存在且非空时，直接从本地文件渲染。</li>
 *   <li><b>未命中：</b>调用 ImageLoader.loadUrlWithCallback 从网络渲染，
 *       同时在后台将图片下载到磁盘缓存，供下次命中。</li>
 * </ol>
 *
 * <p><b>缓存文件名：</b>横幅 URL 去掉协议和主机后计算 MD5 作为缓存 fileName；
 * 头像由用户 ID 与 URL 的缓存 Key 组合后计算 MD5。原始 URL 仍作为 downloadUrl 用于网络下载。</p>
 */
public abstract class BannerImageCache {

    // ==================== 静态字段 ====================

    /** 按目标路径区分的下载锁 */
    private static final ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<>();

    /** 进行中的下载目标路径集合，并发安全 */
    private static final Set<String> downloadingPaths = ConcurrentHashMap.newKeySet();



    // ==================== 公开 API ====================

    /**
     * 获取横幅图片本地缓存文件；正在下载、不存在或为空文件时返回 null。
     */
    public static File getCachedBanner(Context context, String url) {
        // Null context or empty url yields null rather than throwing, so callers can treat it as
        // an ordinary miss.
        if (context == null || TextUtils.isEmpty(url)) return null;

        String cleanUrl = ImageLoader.normalizeUrl(url);
        if (TextUtils.isEmpty(cleanUrl)) return null;

        final File file = getBannerFile(context, cleanUrl);
        // While a download for this path is in flight the file counts as missing even if an older
        // copy is on disk, because onComplete may delete and replace it.
        if (downloadingPaths.contains(file.getAbsolutePath())) return null;
        // A zero-length file is treated the same as no file.
        return file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * 获取用户头像本地缓存文件；正在下载、不存在或为空文件时返回 null。
     */
    public static File getCachedAvatar(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return null;

        String cleanUrl = ImageLoader.normalizeUrl(url);
        if (TextUtils.isEmpty(cleanUrl)) return null;

        // The avatar file name mixes in the current user id, so the same URL under two users maps
        // to two different files.
        final File file = getAvatarFile(context, cleanUrl);
        if (downloadingPaths.contains(file.getAbsolutePath())) return null;
        return file.exists() && file.length() > 0 ? file : null;
    }

    /** 返回当前正在下载的目标路径集合。 */
    static Set<String> getDownloadingPaths() {
        // Hands out the live shared set itself, so anything added or removed by a caller changes
        // the in-flight bookkeeping.
        return downloadingPaths;
    }



    /** 预缓存横幅图片（后台异步下载到磁盘） */
    public static void preloadBanner(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        String cleanUrl = ImageLoader.normalizeUrl(url);
        if (TextUtils.isEmpty(cleanUrl)) return;
        // Banner files are keyed by path and query only, so the same path and query on two
        // different hosts share one cache file.
        downloadToFile(context, cleanUrl, getBannerFile(context, cleanUrl));
    }

    /** 预缓存头像（原理同 preloadBanner，使用 avatar 专用缓存目录） */
    public static void preloadAvatar(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        String cleanUrl = ImageLoader.normalizeUrl(url);
        if (TextUtils.isEmpty(cleanUrl)) return;
        downloadToFile(context, cleanUrl, getAvatarFile(context, cleanUrl));
    }

    // ==================== 内部方法 ====================

    /**
     * 去掉 URL 的协议和主机，只保留 path（有 query 时附带 query）作为缓存 Key。
     * path 为空或解析失败时返回原值。
     */
    private static String normalizeUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                String query = uri.getQuery();
                return TextUtils.isEmpty(query) ? path : path + "?" + query;
            }
        } catch (Exception ignored) {
        }
        // Reached when the parsed path is empty or parsing throws; the whole input string then
        // serves as the key.
        return url;
    }

    /** 后台下载横幅图片到磁盘缓存（url 须已规范化） */
    private static void prefetchBanner(Context context, String url) {
        downloadToFile(context, url, getBannerFile(context, url));
    }

    /**
     * 底层下载实现：先写入 .download 后缀的临时文件，完成后 rename 到目标文件。
     * 目标文件已存在或已在下载中时不重复提交；失败时删除临时文件。
     */
    private static void downloadToFile(Context context, String url, File target) {
        // The absolute path is both the lock key and the in-flight marker, so every caller must
        // build the target the same way.
        String pathKey = target.getAbsolutePath();
        // downloadingPaths.add() 在锁内，保证"检查存在 + 标记下载中"的组合操作原子性
        synchronized (getLock(pathKey)) {
            // Checked inside the lock so two callers cannot both see the file missing and both
            // start a download.
            if (target.exists() && target.length() > 0) return;
            // add returns false when the path is already marked, which drops a second request for
            // the same target.
            if (!downloadingPaths.add(pathKey)) return;

            // The temp file sits beside the target so the final renameTo stays within one
            // directory.
            File tempFile = new File(target.getParentFile(), target.getName() + ".download");
            AppLogger.debug("BannerImageCache", "开始下载存盘: " + ImageLoader.stableCacheKey(url));
            // The callbacks run after this block may have released the lock, so from here on only
            // the downloadingPaths mark stops a duplicate download.
            new FileDownloader().download(
                    "BannerImageCache", target.getParent(), tempFile.getName(), url,
                    new FileDownloader.DownloadCallback() {
                        @Override
                        public void onComplete(File file) {
                            try {
                                if (file != null && file.length() > 0) {
                                    // An existing target is removed first so renameTo does not run
                                    // into an existing destination file.
                                    if (target.exists() && !target.delete())
                                        AppLogger.debug("BannerImageCache", "旧缓存删除失败: " + target.getName());
                                    // If the rename fails, both the temp file and any target are
                                    // removed, leaving no partial entry to be served.
                                    if (!file.renameTo(target)) {
                                        file.delete();
                                        if (target.exists() && !target.delete())
                                            AppLogger.debug("BannerImageCache", "rename 失败且目标文件删除失败: " + target.getName());
                                        AppLogger.debug("BannerImageCache", "缓存 rename 失败: " + target.getName());
                                    } else {
                                        AppLogger.debug("BannerImageCache", "图片已存盘: " + target.getName());
                                    }
                                } else {
                                    // An empty or missing result is discarded so a zero-length
                                    // file never becomes the cache entry.
                                    if (file != null) file.delete();
                                    AppLogger.debug("BannerImageCache", "图片存盘为空文件，已丢弃: " + target.getName());
                                }
                            } finally {
                                // 无论成功与否都清除下载中标记
                                downloadingPaths.remove(pathKey);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The mark is cleared first so a later preload can retry this path.
                            downloadingPaths.remove(pathKey);
                            if (tempFile.exists() && !tempFile.delete())
                                AppLogger.debug("BannerImageCache", "临时文件删除失败: " + tempFile.getName());
                            AppLogger.debug("BannerImageCache", "图片存盘失败: " + (e != null ? e.getMessage() : "null"));
                        }

                        @Override
                        public void onProgress(int percent) {
                            // no-op
                        }
                    });
        }
    }

    private static File getAvatarFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "avatar_image");
        String uid = com.alraro.support.UserSession.getInstance().getUserId();
        // The key is uid + "|" + the stable URL key; a null user id still concatenates, as the
        // text "null".
        return new File(dir, Md5Util.md5(uid + "|" + ImageLoader.stableCacheKey(url)));
    }

    // URL 经 normalizeUrl() 去掉协议和主机后计算 MD5，保证相同图片对应同一缓存文件
    private static File getBannerFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "banner_image");
        // normalizeUrl runs again here, so hosts differing only in scheme or domain resolve to the
        // same file.
        return new File(dir, Md5Util.md5(normalizeUrl(url)));
    }

    private static Object getLock(String key) {
        // key 数超过阈值时清空，防止锁 Map 无限增长
        if (locks.size() > 64) locks.clear();
        Object lock = locks.get(key);
        if (lock == null) {
            lock = new Object();
            // putIfAbsent settles a race where two threads create a lock at once; both end up
            // using the one that got stored.
            Object existing = locks.putIfAbsent(key, lock);
            if (existing != null) lock = existing;
        }
        return lock;
    }

    /**
     * 加载横幅图片，统一调度命中/未命中逻辑。
     * <p>命中：直接从本地缓存文件渲染，无需网络。</p>
     * <p>未命中：将网络图片直接渲染到目标 View，同时触发后台存盘。</p>
     */
    public static void loadBannerImage(Context context, String url, ImageLoader.ImageCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            if (callback != null) callback.onFailed();
            return;
        }
        String cleanUrl = ImageLoader.normalizeUrl(url);
        if (TextUtils.isEmpty(cleanUrl)) {
            if (callback != null) callback.onFailed();
            return;
        }
        // The raw url is passed and getCachedBanner normalizes it again itself.
        File file = getCachedBanner(context, url);
        if (file != null) {
            AppLogger.debug("BannerImageCache", "缓存命中(零网络): " + file.getName());
            ImageLoader.loadFileWithCallback(context, file, callback);
        } else {
            AppLogger.debug("BannerImageCache", "缓存未命中，网络渲染+后台存盘: " + Md5Util.md5(url));
            ImageLoader.loadUrlWithCallback(context, cleanUrl, callback);
            // Runs after the network render has been started, and does nothing if the file exists
            // or a download is already marked.
            prefetchBanner(context, cleanUrl);
        }
    }

}
