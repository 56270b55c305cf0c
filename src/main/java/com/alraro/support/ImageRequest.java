package com.alraro.support;

import android.net.Uri;

/** What an image load asks for: the source uri, the target size and the load priority. */
final class ImageRequest {
    final Uri uri;
    final int targetWidth;
    final int targetHeight;
    final DataSource2.Priority priority;

    ImageRequest(Uri uri, int targetWidth, int targetHeight, DataSource2.Priority priority) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.priority = priority;
    }

    /** A drawable resource to load instead of the uri; 0 when the uri names the image. */
    int resourceId;
}
