/*
 * Base for one pending image load. It holds the target, size, error fallback, tag, key and
 * ImageRequest, and subclasses receive the outcome through onBitmapLoaded or onError. The target
 * is held only weakly, through a TargetReference registered on the DataSource2's reference queue.
 * Once the target is collected, that reference can appear on the queue still carrying its request.
 * cancelled and completed are the only mutable fields; cancel sets the first.
 */
package com.alraro.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class BitmapRequest {
    boolean completed;
    boolean cancelled;
    final boolean noFade;
    final int errorResId;
    final Drawable errorDrawable;
    final String tag;
    final int targetHeight;
    final int targetWidth;
    final Object key;
    final ImageRequest request;
    final WeakReference<Object> target;
    final DataSource2 picasso;

    abstract void onBitmapLoaded(Bitmap bitmap, DataSource2.LoadedFrom loadedFrom);

    abstract void onError();

    static class TargetReference extends WeakReference<Object> {
        final BitmapRequest request;

        public TargetReference(BitmapRequest bitmapRequest, Object obj, ReferenceQueue<? super Object> referenceQueue) {
            super(obj, referenceQueue);
            this.request = bitmapRequest;
        }
    }

    int getTargetHeight() {
        return this.targetHeight;
    }

    int getTargetWidth() {
        return this.targetWidth;
    }

    Object getKey() {
        return this.key;
    }

    String getTag() {
        return this.tag;
    }

    DataSource2.Priority getPriority() {
        return this.request.priority;
    }

    boolean isCancelled() {
        return this.cancelled;
    }

    boolean isCompleted() {
        return this.completed;
    }

    ImageRequest getRequest() {
        return this.request;
    }

    DataSource2 getPicasso() {
        return this.picasso;
    }

    Object getTarget() {
        return this.target == null ? null : this.target.get();
    }

    BitmapRequest(DataSource2 dataSource2, Object obj, ImageRequest imageRequest, int i, int i2, int i3, Drawable drawable, String str, Object obj2, boolean z) {
        this.picasso = dataSource2;
        this.request = imageRequest;
        // A null target creates no reference at all, and getTarget then returns null, just as it
        // does after the target is collected.
        this.target = obj == null ? null : new TargetReference(this, obj, dataSource2.referenceQueue);
        this.targetWidth = i;
        this.targetHeight = i2;
        this.noFade = z;
        this.errorResId = i3;
        this.errorDrawable = drawable;
        this.tag = str;
        // Without an explicit key, the request itself becomes the key, so each such request has a
        // key object of its own.
        this.key = obj2 != null ? obj2 : this;
    }

    void cancel() {
        this.cancelled = true;
    }
}
