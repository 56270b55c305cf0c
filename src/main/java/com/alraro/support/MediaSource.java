package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response body over an already-open source. The size is reported exactly as given and never
 * checked against the source.
 */
public final class MediaSource extends ResponseBody {

    private final BufferedSource source;
    private final long size;
    private final String url;

    public MediaSource(String url, long size, BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.url = url;
        this.size = size;
        this.source = source;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public MediaType getUri() {
        // Null when no url was given; otherwise the url string is parsed as a media type.
        String url = this.url;
        if (url != null) {
            return MediaType.Companion.parse(url);
        }
        return null;
    }

    @Override
    public BufferedSource getSource() {
        return this.source;
    }
}
