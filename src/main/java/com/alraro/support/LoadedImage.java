/*
 * Keeps the source's Uri, or null for a null source, together with a Bitmap that is assigned
 * later.
 */
package com.alraro.support;

import android.graphics.Bitmap;
import android.net.Uri;

final class LoadedImage {
    public Bitmap bitmap;
    public final Uri uri;

    public LoadedImage(ImageSource imageSource) {
        this.uri = imageSource == null ? null : imageSource.getUri();
    }
}
