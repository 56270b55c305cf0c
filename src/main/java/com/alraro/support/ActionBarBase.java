/*
 * Base class for an action bar. The concrete methods give do-nothing defaults: they return false
 * or null, or do nothing, until a subclass overrides them. Subclasses must supply the themed
 * context, menu invalidation, title, display and navigation settings, the home-button and
 * key-shortcut handling, popup dismissal and the icon check. The nested LayoutParams adds one
 * gravity field to margin layout parameters and sets it differently in each of its four
 * constructors.
 */
package com.alraro.support;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBarBase {

    public boolean hasExpandedActionView() {
        return false;
    }

    public boolean isShowing() {
        return false;
    }

    public boolean isTitleTruncated() {
        return false;
    }

    public boolean onMenuKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    /**
     * Package-private hook that does nothing by default, so only code in this package can trigger
     * it.
     */
    void onDestroy() {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    /**
     * Returns null by default, so no action mode starts unless a subclass overrides this.
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    public abstract Context getThemedContext();

    public abstract void invalidateOptionsMenu();

    public abstract int getDisplayOptions();

    public abstract void setNavigationMode(int i);

    public abstract void setShowHideAnimationEnabled(boolean z);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setBackgroundVisible(boolean z);

    public abstract void setDefaultDisplayHomeAsUpEnabled(boolean z);

    public abstract void setDisplayHomeAsUpEnabled(boolean z);

    public abstract void setHomeButtonEnabled(boolean z);

    public abstract boolean performKeyShortcut(int i, KeyEvent keyEvent);

    public abstract void dismissPopupMenus();

    public abstract boolean hasIcon();

    /**
     * Abstract, so instances exist only through subclasses.
     */
    public static abstract class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.gravity = 0;
            // The gravity value is read before recycle, because a recycled TypedArray must not be
            // read again. A missing gravity attribute yields 0.
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ACTION_BAR_LAYOUT);
            this.gravity = typedArrayObtainStyledAttributes.getInt(StyleableAttrs.ACTION_BAR_LAYOUT_GRAVITY, 0);
            typedArrayObtainStyledAttributes.recycle();
        }

        public LayoutParams(int i, int i2) {
            super(i, i2);
            // Construction from a size alone uses a fixed non-zero default gravity instead of 0.
            this.gravity = 8388627;
        }

        public LayoutParams(LayoutParams layoutParams) {
            // The cast selects the MarginLayoutParams copy constructor, so margins are copied
            // along with gravity.
            super((ViewGroup.MarginLayoutParams) layoutParams);
            this.gravity = 0;
            this.gravity = layoutParams.gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            // A plain ViewGroup.LayoutParams carries no gravity, so the field stays 0.
            this.gravity = 0;
        }
    }
}
