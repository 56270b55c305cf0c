package com.alraro.support;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;

/**
 * 先走缓存数据源；缓存数据源打开失败时关闭它，改由上游（直连）数据源读取。
 */
public final class CacheFallbackDataSource implements DataSource {

    /**
     * Creates {@code CacheFallbackDataSource} instances from a cache factory and the upstream
     * factory that cache reads through.
     */
    public static final class Factory implements DataSource.Factory {
        private final DataSource.Factory cacheFactory;
        private final DataSource.Factory upstreamFactory;

        public Factory(DataSource.Factory cacheFactory, DataSource.Factory upstreamFactory) {
            this.cacheFactory = cacheFactory;
            this.upstreamFactory = upstreamFactory;
        }

        @Override
        public DataSource createDataSource() {
            return new CacheFallbackDataSource(cacheFactory.createDataSource(), upstreamFactory.createDataSource());
        }
    }

    private final DataSource cacheSource;
    private final DataSource upstreamSource;
    /**
     * The source the last open() succeeded on; null while closed.
     */
    private DataSource current;

    public CacheFallbackDataSource(DataSource cacheSource, DataSource upstreamSource) {
        this.cacheSource = cacheSource;
        this.upstreamSource = upstreamSource;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        cacheSource.addTransferListener(transferListener);
        upstreamSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        try {
            long length = cacheSource.open(dataSpec);
            current = cacheSource;
            return length;
        } catch (IOException e) {
            // 缓存读取失败：关闭缓存数据源后直连
            try {
                cacheSource.close();
            } catch (IOException ignored) {
            }
        }
        long length = upstreamSource.open(dataSpec);
        current = upstreamSource;
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return current.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        DataSource source = current;
        return source == null ? null : source.getUri();
    }

    @Override
    public void close() throws IOException {
        DataSource source = current;
        current = null;
        if (source != null) {
            source.close();
        }
    }
}
