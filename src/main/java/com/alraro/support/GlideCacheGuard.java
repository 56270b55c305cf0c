/*
 * Keeps one shared instance whose only operation compares a stored integer marker with
 * SCHEMA_VERSION. When the marker is lower, it hands the purge to a new thread that raises the
 * marker on success.
 */
package com.alraro.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 启动期一次性清理 Glide 磁盘缓存.
 *
 * <p>幂等：读 SP 中的 schema 标记，已达到当前版本则跳过. 清理在子线程执行避免阻塞调用线程.
 */
public final class GlideCacheGuard {
    public static final GlideCacheGuard INSTANCE = new GlideCacheGuard();

    /**
     * 磁盘缓存 schema 版本号.
     */
    private static final int SCHEMA_VERSION = 2;
    private static final String PREFS_NAME = "glide_cache_guard";
    private static final String KEY_SCHEMA = "purged_schema";

    private GlideCacheGuard() {
    }

    public final void ensurePurged(final Context context) {
        // The thread captures only the application context and the preferences, not the caller's
        // context.
        final Context appCtx = context.getApplicationContext();
        final SharedPreferences sp = appCtx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing marker reads as 0, so a first run always purges.
        if (sp.getInt(KEY_SCHEMA, 0) >= SCHEMA_VERSION) {
            return;
        }
        // The marker is written only after clearDiskCache returns, so a failed purge is retried on
        // the next call. Two calls made before the thread finishes each start a thread.
        new Thread(() -> {
            try {
                com.bumptech.glide.Glide.get(appCtx).clearDiskCache();
                sp.edit().putInt(KEY_SCHEMA, SCHEMA_VERSION).apply();
                AppLogger.log("GlideCacheGuard", "Glide 磁盘缓存已清理至 schema=" + SCHEMA_VERSION);
            } catch (final Throwable t) {
                AppLogger.log("GlideCacheGuard", "Glide 磁盘缓存清理失败: " + t.getMessage());
            }
        }).start();
    }
}
