package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer over the live room's chat, inside the overlay container, holding the views the room
 * adds on top of the chat (addOverlayView).
 */
public class ChatOverlay {

    private final ViewGroup container;
    private final FrameLayout layer;

    public ChatOverlay(Context context, ViewGroup container) {
        this.container = container;
        this.layer = new FrameLayout(context);
        container.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the view on the layer, moving it from wherever it was. */
    public void addChild(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layer.addView(view);
    }

    /** Brings the layer back over the chat and lays it out again. */
    public void refresh() {
        layer.bringToFront();
        layer.requestLayout();
    }

    /** Takes the layer and its views out of the container. */
    public void release() {
        layer.removeAllViews();
        container.removeView(layer);
    }
}
