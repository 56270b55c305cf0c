/*
 * An IOException for a failed HTTP load that keeps the request spec, URI, response headers and
 * content length next to its cause.
 */
package com.alraro.support;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;
import androidx.media3.datasource.DataSpec;

public final class HttpLoadException extends IOException {
    public final DataSpec dataSpec;
    public final long contentLength;
    public final Uri uri;
    public final Map responseHeaders;

    public HttpLoadException(DataSpec dataSpec, Uri uri, Map map, long contentLength, Throwable th) {
        // The cause goes to IOException, so getCause returns th.
        super(th);
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = map;
        this.contentLength = contentLength;
    }
}
