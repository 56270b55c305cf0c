/*
 * Declares the callbacks an embedded view host uses for attach and detach events, focus requests,
 * focusability checks and the focus rectangle.
 */
package com.alraro.support;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.geometry.Rect;

public interface EmbeddedViewCallback {

    void onAttach();

    void onDetach();

    boolean requestFocus(FocusDirection direction, Rect previous);

    boolean isNodeFocusable(int direction);

    Rect getEmbeddedViewFocusRect();
}
