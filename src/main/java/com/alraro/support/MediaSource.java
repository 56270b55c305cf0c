/*
 * OkHttp response body that serves the given buffered source. It reports the fixed size as its
 * content length and a media type parsed from the string stored as url.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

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
    public long contentLength() {
        return this.size;
    }

    @Override
    public MediaType contentType() {
        String url = this.url;
        // A null string gives no content type. MediaType.parse also returns null for a string it
        // cannot parse.
        if (url != null) {
            return MediaType.parse(url);
        }
        return null;
    }

    @Override
    public BufferedSource source() {
        return this.source;
    }
}
