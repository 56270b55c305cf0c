package com.alraro.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a root view's layouts and reports the soft keyboard's height (0 when hidden) each time it changes.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }

    private View rootView;
    private KeyboardListener listener;
    private final Rect visible = new Rect();
    private int lastHeight;

    public KeyboardHelper(View rootView, KeyboardListener listener) {
        this.rootView = rootView;
        this.listener = listener;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null || listener == null) {
            return;
        }
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int height = screenHeight - visible.bottom;
        // A small difference is the navigation bar, not the keyboard.
        if (height < screenHeight / 5) {
            height = 0;
        }
        if (height != lastHeight) {
            lastHeight = height;
            listener.onKeyboardHeightChanged(height);
        }
    }

    public void release() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        rootView = null;
        listener = null;
    }

    /** Stops watching the layouts (LiveReportActivity's release). */
    public void stop() {
        release();
    }
}
