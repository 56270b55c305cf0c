/*
 * A Glide request listener for cover loads that fills the bitmap cache on success and reports
 * expired covers on failure. On success it stores the bitmap in CoverBitmapCache under the key and
 * kind computed by WeldedCoverImage and publishes the cached copy into the shared bitmap state. On
 * failure it looks for an HTTP 403 or 410 among the causes and, if an onFailure callback exists,
 * logs and invokes it.
 */
package com.alraro.support;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import kotlin.collections.CollectionsKt;

public final class CoverLoadListener implements RequestListener {
    /**
     * May be null; a 403 or 410 failure is then left to Glide's normal error handling.
     */
    final Function0 onFailure;
    final String url;
    final String cacheKey;
    final String kind;
    final MutableState bitmapState;

    CoverLoadListener(Function0 onFailure, String url, String cacheKey, String kind, MutableState bitmapState) {
        this.onFailure = onFailure;
        this.url = url;
        this.cacheKey = cacheKey;
        this.kind = kind;
        this.bitmapState = bitmapState;
    }

    /**
     * Only a BitmapDrawable holding a non-recycled bitmap is cached; other drawables pass through
     * untouched. The state receives what the cache returns for the key, not the loaded bitmap
     * itself. Returning false lets Glide still deliver the resource to its target.
     */
    public boolean onResourceReady(Drawable drawable, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(drawable, "resource");
        Intrinsics.checkNotNullParameter(obj, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                CoverBitmapCache cache = CoverBitmapCache.INSTANCE;
                cache.put(cacheKey, bitmap, kind);
                CoverImageKt.setCachedBitmap(bitmapState, cache.get(cacheKey, kind));
            }
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (exception != null) {
            List causes = exception.getCauses();
            if (causes != null && !causes.isEmpty()) {
                for (Throwable cause : (List<Throwable>) causes) {
                    if (cause instanceof HttpException) {
                        HttpException httpError = (HttpException) cause;
                        if (httpError.getStatusCode() != 403 && httpError.getStatusCode() != 410) {
                            continue;
                        }
                        if (onFailure != null) {
                            Integer code;
                            // The logged code comes from the first HttpException among the causes,
                            // which need not be the one that matched: causes of 500 then 403 log
                            // code=500.
                            if (exception != null) {
                                Iterable j$iv = exception.getCauses();
                                if (j$iv != null) {
                                    ArrayList httpErrors = new ArrayList<>();
                                    for (Object element$iv : j$iv) {
                                        if (element$iv instanceof HttpException) {
                                            httpErrors.add(element$iv);
                                        }
                                    }
                                    HttpException firstHttpError = (HttpException) CollectionsKt.firstOrNull(httpErrors);
                                    if (firstHttpError != null) {
                                        code = firstHttpError.getStatusCode();
                                    } else {
                                        code = null;
                                    }
                                } else {
                                    code = null;
                                }
                            } else {
                                code = null;
                            }
                            String loggedUrl = LivePlayerManager.abbreviate(url, 0, 2, null);
                            LiveControlPlayer.log("AiCreation", "封面签名过期上报: code=" + code + ", url=" + loggedUrl);
                            onFailure.invoke();
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
