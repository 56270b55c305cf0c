/*
 * Holds one ClipData given at construction and returns it unchanged; null is not checked.
 */
package com.alraro.support;

import android.content.ClipData;

public final class ClipDataHolder {

    private final ClipData clipData;

    public ClipDataHolder(ClipData clipData) {
        this.clipData = clipData;
    }

    public final ClipData getClipData() {
        return this.clipData;
    }
}
