/*
 * Adapts the generic AnimationAdapter call to float values and runs the animation through
 * AnimationRunner with the owning AnimationConfig.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class FloatAnimationAdapter implements AnimationAdapter {
    private final AnimationConfig owner;

    public FloatAnimationAdapter(AnimationConfig owner) {
        this.owner = owner;
    }

    @Override
    public Object animate(AnimationTarget target, Object obj, Object obj2, Function1 callback2, SuspendContinuation continuation) {
        // Both values must be Number instances; anything else throws ClassCastException here.
        return animateFloat(target, ((Number) obj).floatValue(), ((Number) obj2).floatValue(), callback2, continuation);
    }

    public Object animateFloat(AnimationTarget target, float f, float f2, Function1 callback2, SuspendContinuation continuation) {
        AnimationProgress state = AnimationProgressFactory.create(0.0f, f2, 0L, 0L, false, 28, null);
        // The second argument is the magnitude of f carrying the sign of f2: f = -3, f2 = 2 gives
        // 3.0, and f2 = 0 gives 0.
        Object result = AnimationRunner.animate(target, Math.abs(f) * Math.signum(f2), f, state, owner, callback2, continuation);
        // The coroutine suspended marker is returned as is; any other result is cast to
        // AnimationResult.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : (AnimationResult) result;
    }
}
