package com.alraro.support;

/**
 * Attach and detach hooks plus focus handling for an embedded view.
 */
public interface EmbeddedViewCallback {

    void onAttach();

    void onDetach();

    boolean requestFocus(FocusRequestDirection direction, Bounds2 previous);

    boolean isNodeFocusable(int direction);

    Bounds2 getEmbeddedViewFocusRect();
}
