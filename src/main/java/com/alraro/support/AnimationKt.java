/*
 * Adds drawing modifiers to a Compose Modifier chain by appending an AnimationModifier built from
 * a brush or a duration, plus a shape and an alpha. withAnimation and withDelay each build that
 * modifier, and their Defaults variants first fill in arguments chosen by a bit mask and then
 * delegate to them. The inspector callback is a fresh local object only while ComposeDebug reports
 * inspection enabled; otherwise ComposeDebug's shared empty callback is passed.
 */
package com.alraro.support;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.ShapeDefaults;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.InspectorInfo;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public abstract class AnimationKt {

    public static final Modifier withAnimation(Modifier $this$withAnimation, Brush spec, Shape shape, float alpha) {
        // Debug description, only created while debug inspection is enabled.
        final class SpecDebugInfo extends Lambda implements Callback2 {
            public SpecDebugInfo() {
                super(1);
            }

            public final void describe(InspectorInfo info) {
                throw null;
            }

            @Override
            public Object invoke(Object value) {
                LambdaArgs.check(value);
                describe(null);
                return Unit.INSTANCE;
            }
        }
        // Passes duration 0 with the brush and alpha, so the brush form carries no delay; then()
        // keeps the receiver's earlier modifiers ahead of the new one.
        return $this$withAnimation.then(new AnimationModifier(0L, spec, alpha, shape, ComposeDebug.isEnabled() ? new SpecDebugInfo() : ComposeDebug.getEmptyCallback(), 1, null));
    }

    /**
     * Mask bit 2 swaps in the rectangle shape and bit 4 sets alpha to 1.0; the brush is always
     * used as given. For example, mask 6 yields the rectangle shape and full opacity whatever
     * shape and alpha were passed.
     */
    public static Modifier withAnimationDefaults(Modifier modifier, Brush spec, Shape shape, float alpha, int mask, Object marker) {
        Shape shape2;
        float alpha2;
        if ((mask & 2) != 0) {
            shape2 = RectangleShapeKt.getRectangleShape();
        } else {
            shape2 = shape;
        }
        if ((mask & 4) != 0) {
            alpha2 = 1.0f;
        } else {
            alpha2 = alpha;
        }
        return withAnimation(modifier, spec, shape2, alpha2);
    }

    public static final Modifier withDelay(Modifier $this$withDelay, long duration, Shape shape) {
        // Debug description, only created while debug inspection is enabled.
        final class ColorDebugInfo extends Lambda implements Callback2 {
            public ColorDebugInfo() {
                super(1);
            }

            public final void describe(InspectorInfo info) {
                throw null;
            }

            @Override
            public Object invoke(Object value) {
                LambdaArgs.check(value);
                describe(null);
                return Unit.INSTANCE;
            }
        }
        // Passes a null brush and an alpha fixed at 1.0, so only the duration and shape come from
        // the caller.
        return $this$withDelay.then(new AnimationModifier(duration, null, 1.0f, shape, ComposeDebug.isEnabled() ? new ColorDebugInfo() : ComposeDebug.getEmptyCallback(), 2, null));
    }

    /**
     * Only mask bit 2 is read, and it replaces the shape with the rectangle shape; the duration is
     * always used as given.
     */
    public static Modifier withDelayDefaults(Modifier modifier, long duration, Shape shape, int mask, Object marker) {
        Shape shape2;
        if ((mask & 2) != 0) {
            shape2 = RectangleShapeKt.getRectangleShape();
        } else {
            shape2 = shape;
        }
        return withDelay(modifier, duration, shape2);
    }
}
