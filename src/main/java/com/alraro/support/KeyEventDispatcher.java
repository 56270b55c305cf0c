/*
 * Declares a handler for key, touch, gesture, option and back-press input that extends KeyHandler.
 * It also declares lifecycle calls and state queries. Only the static helper
 * dispatchKeyEvent$default has a body.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.Rect;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;

public interface KeyEventDispatcher extends KeyHandler {
    /**
     * Fills in an omitted onInvalid: bit 2 of i marks the second argument as missing and
     * substitutes FalseSupplier, whose invoke returns false. For example, i = 2 passes
     * FalseSupplier, while i = 0 passes function0 as given. A non-null obj is rejected with
     * UnsupportedOperationException.
     */
    static boolean dispatchKeyEvent$default(KeyEventDispatcher keyEventDispatcher, KeyEvent keyEvent, Function0 function0, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dispatchKeyEvent-YhN2O0w");
        }
        return keyEventDispatcher.dispatchKeyEvent(keyEvent, (i & 2) != 0 ? FalseSupplier.INSTANCE : function0);
    }

    Controller getController();

    DrawingNode getListener();

    Rect getSelection();

    SelectionSettings getSettings();

    Modifier getTarget();

    boolean handleBackPress(BackEvent backEvent);

    Boolean handleOption(int i, Rect bounds2, Callback2 callback2);

    boolean handleTouch(TouchInput touchInput, Rect bounds2);

    boolean isActive();

    boolean isEnabled();

    boolean isSelected(int i);

    boolean isVisible();

    boolean onKeyUp(KeyEvent keyEvent);

    boolean processGesture(GestureEvent gestureEvent, Function0 function0);

    void release();

    void reset();

    void setCallback(ContentBinder contentBinder);

    boolean setFlag(int i, boolean z);

    void setHandler(DrawingNode drawingNode);

    void setListener(DrawingNode drawingNode);

    boolean updateState(boolean z, boolean z2, boolean z3, int i);

    void clear();

    boolean dispatchKeyEvent(KeyEvent event, Function0 onInvalid);

    void onStart();

    void onStop();
}
