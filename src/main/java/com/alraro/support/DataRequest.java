/*
 * Immutable description of one media data request: the source URI, byte offset, length, flags,
 * headers, the originating DataSpec and a caller-chosen numeric id.
 */
package com.alraro.support;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import androidx.media3.datasource.DataSpec;

public final class DataRequest {
    /**
     * Shared by every instance so nextId hands out 0, 1, 2 and so on, and concurrent callers never
     * receive the same value.
     */
    private static final AtomicLong idCounter = new AtomicLong();
    public final Uri uri;
    public final long offset;
    public final long length;
    public final long flags;
    public final DataSpec spec;
    public final Map headers;
    public final long id;

    public DataRequest(long id, DataSpec dataSpec, long offset) {
        // Short form that takes the URI from the DataSpec, uses an empty header map and sets
        // length and flags to zero.
        this(id, dataSpec, dataSpec.uri, Collections.EMPTY_MAP, offset, 0L, 0L);
    }

    public static long nextId() {
        return idCounter.getAndIncrement();
    }

    public DataRequest(long id, DataSpec dataSpec, Uri uri, Map headers, long offset, long length, long flags) {
        this.id = id;
        this.spec = dataSpec;
        this.uri = uri;
        this.headers = headers;
        this.offset = offset;
        this.length = length;
        this.flags = flags;
    }
}
