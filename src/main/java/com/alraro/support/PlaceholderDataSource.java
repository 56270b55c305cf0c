/*
 * Provides a media3 DataSource that never yields data, both as a shared INSTANCE and through
 * FACTORY.
 */
package com.alraro.support;

import android.net.Uri;

import java.io.IOException;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

/**
 * 占位 DataSource：open 抛 IOException；close/addTransferListener 空实现；
 * read 抛 UnsupportedOperationException；getUri 返回 null。
 */
public final class PlaceholderDataSource implements DataSource {
    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    /**
     * Each factory call runs the private constructor, so it yields a new instance rather than
     * INSTANCE.
     */
    public static final DataSource.Factory FACTORY = PlaceholderDataSource::new;

    private PlaceholderDataSource() {}

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // IOException is the checked failure that open declares, so callers handle it on their
        // normal open-error path.
        throw new IOException("PlaceholderDataSource cannot be opened");
    }

    @Override
    public void close() {
        // no-op
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // no-op
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        return null;
    }
}
