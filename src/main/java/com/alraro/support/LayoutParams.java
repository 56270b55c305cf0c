/*
 * Parcelable value object holding a type, two flags and a width and height, written to a Parcel
 * through ParcelWriter.
 */
package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

public class LayoutParams extends BaseResult {

    private final int type;
    private final boolean enabled;
    private final boolean visible;
    private final int width;
    private final int height;

    /**
     * Arguments are assigned by position, not by parameter name: the 1st goes to type, the 2nd to
     * enabled, the 3rd to visible, the 4th to width and the 5th to height.
     */
    public LayoutParams(int width, boolean height, boolean type, int enabled, int visible) {
        this.type = width;
        this.enabled = height;
        this.visible = type;
        this.width = enabled;
        this.height = visible;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getType() {
        return type;
    }

    public static final Parcelable.Creator<LayoutParams> CREATOR = new LayoutParamsCreator();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each value is written with its own field number from 1 to 5, and the header position
        // returned by beginObjectHeader is passed to finishObjectHeader to close the object.
        int objectHeader = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, getType());
        ParcelWriter.writeBoolean(dest, 2, isEnabled());
        ParcelWriter.writeBoolean(dest, 3, isVisible());
        ParcelWriter.writeInt(dest, 4, getWidth());
        ParcelWriter.writeInt(dest, 5, getHeight());
        ParcelWriter.finishObjectHeader(dest, objectHeader);
    }
}
