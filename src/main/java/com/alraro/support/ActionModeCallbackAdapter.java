/*
 * Adapts a Compose TextActionModeCallback to the platform ActionMode.Callback2. A floating text
 * action mode created by the platform forwards its item clicks, menu creation, preparation and
 * teardown to the Compose callback, and asks that callback for the content rectangle.
 */
package com.alraro.support;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback;

public final class ActionModeCallbackAdapter extends ActionMode.Callback2 {
    private final TextActionModeCallback callback;

    public ActionModeCallbackAdapter(TextActionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return callback.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The Compose callback takes no ActionMode, so the mode argument is dropped here.
        callback.onDestroyActionMode();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // Compose Rect edges are floats, and the int casts truncate toward zero, so a left edge of
        // 10.7 becomes 10. With a null outRect nothing is filled, but getRect is still called.
        androidx.compose.ui.geometry.Rect r = callback.getRect();
        if (outRect != null) {
            outRect.set((int) r.getLeft(), (int) r.getTop(), (int) r.getRight(), (int) r.getBottom());
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
    }
}
