/*
 * Holds the touch position, progress and swipe edge of a back gesture as immutable values. It is
 * built either from raw numbers or from a platform BackEvent whose fields are read through
 * BackEventHelper.INSTANCE. Only progress and swipe edge have getters; the touch coordinates
 * appear only in toString.
 */
package com.alraro.support;

import android.window.BackEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackEventCompat {

    public static final Companion Companion = new Companion(null);
    private final int swipeEdge;
    private final float touchX;
    private final float touchY;
    private final float progress;

    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getSwipeEdge() {
        return this.swipeEdge;
    }

    @Override
    public String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }

    /**
     * Reads each field through the helper and passes them in the four-argument constructor's order
     * (x, y, progress, edge), so both constructors set the same final fields.
     */
    public BackEventCompat(BackEvent backEvent) {
        this(
                BackEventHelper.INSTANCE.getTouchX(backEvent),
                BackEventHelper.INSTANCE.getTouchY(backEvent),
                BackEventHelper.INSTANCE.getProgress(backEvent),
                BackEventHelper.INSTANCE.getSwipeEdge(backEvent)
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
