/*
 * Builds graphics-layer modifiers and lets callers omit arguments through bit masks. Each
 * WithDefaults method replaces every argument whose mask bit is set with a fixed default and then
 * passes the result down. graphicsLayerWithDefaults goes to graphicsLayerDefaults, which adds the
 * Auto compositing strategy and a null colour filter. graphicsLayerImplWithDefaults goes straight
 * to graphicsLayerImpl, which appends a GraphicsLayerModifier to the chain. A static SharedState
 * slot with a plain getter and setter sits alongside, and withDrawer appends a DrawerModifier that
 * wraps a callback.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.ShapeDefaults;

public abstract class GraphicsLayerKt {
    /**
     * Static and set without synchronisation, so every caller in the process sees the last value
     * stored; it stays null until setSharedState is called.
     */
    private static SharedState sharedState;

    public static final SharedState getSharedState() { return sharedState; }

    public static final void setSharedState(SharedState state) {
        sharedState = state;
    }

    /**
     * The block goes to DrawerModifier unchanged; what it draws and when it runs depend on that
     * modifier.
     */
    public static final Modifier withDrawer(Modifier modifier, Callback2 block) {
        return modifier.then(new DrawerModifier(block));
    }

    /**
     * Forwards every argument unchanged and fixes the last two, compositing strategy Auto and no
     * colour filter, so callers of this form cannot set either.
     */
    public static final Modifier graphicsLayerDefaults(Modifier $this$graphicsLayerDefaults, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, Shape shape, boolean clip, RenderEffect renderEffect, long ambientShadowColor, long spotShadowColor, int blendMode) {
        return graphicsLayerImpl($this$graphicsLayerDefaults, scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ, cameraDistance, transformOrigin, shape, clip, renderEffect, ambientShadowColor, spotShadowColor, blendMode, CompositingStrategyDefaults.Companion.getAuto(), null);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public static Modifier graphicsLayerWithDefaults(Modifier modifier, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, Shape shape, boolean clip, RenderEffect renderEffect, long ambientShadowColor, long spotShadowColor, int blendMode, int mask, Object marker) {
        float resolvedScaleX;
        float resolvedScaleY;
        float resolvedAlpha;
        float resolvedTranslationX;
        float resolvedTranslationY;
        float resolvedShadowElevation;
        float resolvedRotationX;
        float resolvedRotationY;
        float resolvedRotationZ;
        Shape resolvedShape;
        boolean resolvedClip;
        RenderEffect resolvedRenderEffect;
        long resolvedAmbientShadowColor;
        long resolvedSpotShadowColor;
        int resolvedBlendMode;
        // Bit layout, lowest first: 1 scaleX, 2 scaleY, 4 alpha, 8 translationX, 16 translationY,
        // 32 shadowElevation, 64, 128 and 256 rotation X, Y and Z, 512 cameraDistance, 1024
        // transformOrigin, 2048 shape, 4096 clip, 8192 renderEffect, 16384 and 32768 the two
        // shadow colours, 65536 blendMode. For example, mask 7 resets scaleX, scaleY and alpha to
        // 1.0 and keeps every other argument.
        if ((mask & 1) != 0) {
            resolvedScaleX = 1.0f;
        } else {
            resolvedScaleX = scaleX;
        }
        if ((mask & 2) != 0) {
            resolvedScaleY = 1.0f;
        } else {
            resolvedScaleY = scaleY;
        }
        if ((mask & 4) != 0) {
            resolvedAlpha = 1.0f;
        } else {
            resolvedAlpha = alpha;
        }
        if ((mask & 8) != 0) {
            resolvedTranslationX = 0.0f;
        } else {
            resolvedTranslationX = translationX;
        }
        if ((mask & 16) != 0) {
            resolvedTranslationY = 0.0f;
        } else {
            resolvedTranslationY = translationY;
        }
        if ((mask & 32) != 0) {
            resolvedShadowElevation = 0.0f;
        } else {
            resolvedShadowElevation = shadowElevation;
        }
        if ((mask & 64) != 0) {
            resolvedRotationX = 0.0f;
        } else {
            resolvedRotationX = rotationX;
        }
        if ((mask & 128) != 0) {
            resolvedRotationY = 0.0f;
        } else {
            resolvedRotationY = rotationY;
        }
        if ((mask & 256) != 0) {
            resolvedRotationZ = 0.0f;
        } else {
            resolvedRotationZ = rotationZ;
        }
        // cameraDistance and transformOrigin are overwritten in place instead of being copied into
        // resolved locals; either way the resolved value is what reaches the call below.
        if ((mask & 512) != 0) {
            cameraDistance = 8.0f;
        }
        if ((mask & 1024) != 0) {
            transformOrigin = TransformOriginDefaults.Companion.getCenter();
        }
        if ((mask & 2048) != 0) {
            resolvedShape = ShapeDefaults.getRectangleShape();
        } else {
            resolvedShape = shape;
        }
        if ((mask & 4096) != 0) {
            resolvedClip = false;
        } else {
            resolvedClip = clip;
        }
        if ((mask & 8192) != 0) {
            resolvedRenderEffect = null;
        } else {
            resolvedRenderEffect = renderEffect;
        }
        // Both shadow colours default to the current ThemeColors value, which is read at call time
        // rather than fixed once.
        if ((mask & 16384) != 0) {
            resolvedAmbientShadowColor = ThemeColors.getThemeColor();
        } else {
            resolvedAmbientShadowColor = ambientShadowColor;
        }
        if ((mask & 32768) != 0) {
            resolvedSpotShadowColor = ThemeColors.getThemeColor();
        } else {
            resolvedSpotShadowColor = spotShadowColor;
        }
        if ((mask & 65536) != 0) {
            resolvedBlendMode = BlendModeDefaults.Companion.getSrcOver();
        } else {
            resolvedBlendMode = blendMode;
        }
        // No mask bit above 65536 is read here, because graphicsLayerDefaults supplies the
        // compositing strategy and colour filter itself.
        return graphicsLayerDefaults(modifier, resolvedScaleX, resolvedScaleY, resolvedAlpha, resolvedTranslationX, resolvedTranslationY, resolvedShadowElevation, resolvedRotationX, resolvedRotationY, resolvedRotationZ, cameraDistance, transformOrigin, resolvedShape, resolvedClip, resolvedRenderEffect, resolvedAmbientShadowColor, resolvedSpotShadowColor, resolvedBlendMode);
    }

    /**
     * All arguments go into one GraphicsLayerModifier appended after the receiver's existing
     * modifiers. Nothing is validated or clamped here, so an alpha outside 0 to 1, for example,
     * reaches the modifier as given.
     */
    public static final Modifier graphicsLayerImpl(Modifier $this$graphicsLayerImpl, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, Shape shape, boolean clip, RenderEffect renderEffect, long ambientShadowColor, long spotShadowColor, int blendMode, int compositingStrategy, ColorFilter colorFilter) {
        int strategy = compositingStrategy;
        return $this$graphicsLayerImpl.then(new GraphicsLayerModifier(scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ, cameraDistance, transformOrigin, shape, clip, renderEffect, ambientShadowColor, spotShadowColor, blendMode, strategy, colorFilter, null));
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public static Modifier graphicsLayerImplWithDefaults(Modifier modifier, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, Shape shape, boolean clip, RenderEffect renderEffect, long ambientShadowColor, long spotShadowColor, int blendMode, int compositingStrategy, ColorFilter colorFilter, int mask, Object marker) {
        float resolvedScaleX;
        float resolvedScaleY;
        float resolvedAlpha;
        float resolvedTranslationX;
        float resolvedTranslationY;
        float resolvedShadowElevation;
        float resolvedRotationX;
        float resolvedRotationY;
        float resolvedRotationZ;
        float distance;
        float resolvedCameraDistance;
        long resolvedTransformOrigin;
        long resolvedAmbientShadowColor;
        int resolvedStrategy;
        ColorFilter resolvedColorFilter;
        // Uses the same bit layout as graphicsLayerWithDefaults for bits 1 to 65536 and adds two
        // more: 131072 selects the Auto compositing strategy and 262144 a null colour filter.
        if ((mask & 1) != 0) {
            resolvedScaleX = 1.0f;
        } else {
            resolvedScaleX = scaleX;
        }
        if ((mask & 2) != 0) {
            resolvedScaleY = 1.0f;
        } else {
            resolvedScaleY = scaleY;
        }
        if ((mask & 4) != 0) {
            resolvedAlpha = 1.0f;
        } else {
            resolvedAlpha = alpha;
        }
        if ((mask & 8) != 0) {
            resolvedTranslationX = 0.0f;
        } else {
            resolvedTranslationX = translationX;
        }
        if ((mask & 16) != 0) {
            resolvedTranslationY = 0.0f;
        } else {
            resolvedTranslationY = translationY;
        }
        if ((mask & 32) != 0) {
            resolvedShadowElevation = 0.0f;
        } else {
            resolvedShadowElevation = shadowElevation;
        }
        if ((mask & 64) != 0) {
            resolvedRotationX = 0.0f;
        } else {
            resolvedRotationX = rotationX;
        }
        if ((mask & 128) != 0) {
            resolvedRotationY = 0.0f;
        } else {
            resolvedRotationY = rotationY;
        }
        if ((mask & 256) != 0) {
            resolvedRotationZ = 0.0f;
        } else {
            resolvedRotationZ = rotationZ;
        }
        // The camera distance is resolved into distance first. Both branches of the origin check
        // below copy it into resolvedCameraDistance, so bit 1024 changes only the transform
        // origin.
        if ((mask & 512) != 0) {
            distance = 8.0f;
        } else {
            distance = cameraDistance;
        }
        if ((mask & 1024) != 0) {
            resolvedCameraDistance = distance;
            resolvedTransformOrigin = TransformOriginDefaults.Companion.getCenter();
        } else {
            resolvedCameraDistance = distance;
            resolvedTransformOrigin = transformOrigin;
        }
        Shape resolvedShape;
        if ((mask & 2048) != 0) {
            resolvedShape = ShapeDefaults.getRectangleShape();
        } else {
            resolvedShape = shape;
        }
        boolean resolvedClip;
        if ((mask & 4096) != 0) {
            resolvedClip = false;
        } else {
            resolvedClip = clip;
        }
        RenderEffect resolvedRenderEffect;
        if ((mask & 8192) != 0) {
            resolvedRenderEffect = null;
        } else {
            resolvedRenderEffect = renderEffect;
        }
        if ((mask & 16384) != 0) {
            resolvedAmbientShadowColor = ThemeColors.getThemeColor();
        } else {
            resolvedAmbientShadowColor = ambientShadowColor;
        }
        // The spot shadow colour and blend mode are resolved inline but follow the same rule as
        // the other bits: a set bit means the ThemeColors colour and SrcOver.
        long themeColor = (mask & 32768) != 0 ? ThemeColors.getThemeColor() : spotShadowColor;
        int srcOver = (mask & 65536) != 0 ? BlendModeDefaults.Companion.getSrcOver() : blendMode;
        if ((mask & 131072) != 0) {
            resolvedStrategy = CompositingStrategyDefaults.Companion.getAuto();
        } else {
            resolvedStrategy = compositingStrategy;
        }
        if ((mask & 262144) != 0) {
            resolvedColorFilter = null;
        } else {
            resolvedColorFilter = colorFilter;
        }
        return graphicsLayerImpl(modifier, resolvedScaleX, resolvedScaleY, resolvedAlpha, resolvedTranslationX, resolvedTranslationY, resolvedShadowElevation, resolvedRotationX, resolvedRotationY, resolvedRotationZ, resolvedCameraDistance, resolvedTransformOrigin, resolvedShape, resolvedClip, resolvedRenderEffect, resolvedAmbientShadowColor, themeColor, srcOver, resolvedStrategy, resolvedColorFilter);
    }

    /**
     * Adds a layer only while ComposeDebug is enabled; the layer is built on a fresh
     * Modifier.Companion and then appended to the receiver.
     */
    public static final Modifier clearGraphicsLayer(Modifier $this$clearGraphicsLayer) {
        if (ComposeDebug.isEnabled()) {
            // Mask 524287 is 2^19 - 1, so all nineteen bits from 1 to 262144 are set and every
            // zero or null passed here is replaced by its default. The result is scale and alpha
            // 1.0, no translation, shadow or rotation, camera distance 8.0, centre origin,
            // rectangle shape, no clip or effect, theme shadow colours, SrcOver, Auto and no
            // colour filter.
            return $this$clearGraphicsLayer.then(graphicsLayerImplWithDefaults(Modifier.Companion, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null, false, null, 0L, 0L, 0, 0, null, 524287, null));
        }
        // With debug inspection off the receiver is returned as it is, with no layer added.
        return $this$clearGraphicsLayer;
    }
}
