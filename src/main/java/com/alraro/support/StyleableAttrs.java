/*
 * Holds appcompat's ActionBarLayout attribute array and the index of its android:layout_gravity
 * entry within that array.
 */
package com.alraro.support;

/** The appcompat attribute ids ActionBarBase.LayoutParams reads. */
public final class StyleableAttrs {
    public static final int[] ACTION_BAR_LAYOUT = androidx.appcompat.R.styleable.ActionBarLayout;
    public static final int ACTION_BAR_LAYOUT_GRAVITY = androidx.appcompat.R.styleable.ActionBarLayout_android_layout_gravity;

    private StyleableAttrs() {
    }
}
