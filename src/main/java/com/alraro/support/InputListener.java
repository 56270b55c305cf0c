/*
 * Callback interface for input changes: modifier key states, the selected index and item, the
 * whole item list, and raw key events.
 */
package com.alraro.support;

import android.view.KeyEvent;

import java.util.List;

public interface InputListener {
    void onModifiersChanged(boolean shiftPressed, boolean ctrlPressed, boolean altPressed, boolean metaPressed, boolean capsLockPressed, boolean scrollLockPressed);

    void onIndexChanged(int index);

    void onItemSelected(InputItem item);

    void onItemsChanged(List items);

    void onKeyEvent(KeyEvent event);
}
