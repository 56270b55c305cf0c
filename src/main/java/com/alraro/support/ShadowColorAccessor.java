/*
 * Singleton that forwards reading and writing of ambient and spot shadow colors to a RenderNode,
 * passing the int colors unchanged. RenderNode exists only from API level 29, so callers must be
 * on that level or later.
 */
package com.alraro.support;

import android.graphics.RenderNode;

final class ShadowColorAccessor {

    public static final ShadowColorAccessor INSTANCE = new ShadowColorAccessor();

    private ShadowColorAccessor() {
    }

    public final int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public final int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public final void setAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public final void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
