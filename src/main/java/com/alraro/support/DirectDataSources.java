/*
 * Holds one HTTP DataSource.Factory from VideoCacheManager2, created when the class loads;
 * getFactory returns that same factory to every caller.
 */
package com.alraro.support;

import androidx.media3.datasource.DataSource;

/**
 * 直连数据源：不经过磁盘缓存，直接走 HTTP。
 */
public final class DirectDataSources {
    public static final DirectDataSources INSTANCE = new DirectDataSources();

    private final DataSource.Factory factory = VideoCacheManager2.INSTANCE.createDefaultHttpFactory();

    private DirectDataSources() {
    }

    public final DataSource.Factory getFactory() {
        return factory;
    }
}
