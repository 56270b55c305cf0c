/*
 * Image fetcher for Android resources. It accepts requests that carry a non-zero resource id or an
 * android.resource URI. It then resolves the Resources and the id through ImageUtils, decodes the
 * bitmap and reports DISK as the source.
 */
package com.alraro.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

class ResourceImageDecoder extends ImageFetcher {
    private final Context context;

    ResourceImageDecoder(Context context2) {
        this.context = context2;
    }

    @Override
    public boolean supports(ImageRequest request) {
        // A non-zero resource id is enough; the URI scheme is checked only when resourceId is 0.
        if (request.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(request.uri.getScheme());
    }

    @Override
    public FetchResult load(ImageRequest request, int downsampleSize) throws FileNotFoundException {
        Resources res = ImageUtils.getResources(this.context, request);
        return new FetchResult(decodeResource(res, ImageUtils.getResourceId(res, request), request), ImageLoader.Source.DISK);
    }

    private static Bitmap decodeResource(Resources res, int id, ImageRequest request) {
        BitmapFactory.Options options = ImageFetcher.createBitmapOptions(request);
        // When sampling is needed, a first decode only fills the options for
        // calculateInSampleSize; its result is discarded, and the second call produces the
        // returned bitmap.
        if (ImageFetcher.requiresInSampleSize(options)) {
            BitmapFactory.decodeResource(res, id, options);
            ImageFetcher.calculateInSampleSize(request.targetWidth, request.targetHeight, options, request);
        }
        return BitmapFactory.decodeResource(res, id, options);
    }
}
