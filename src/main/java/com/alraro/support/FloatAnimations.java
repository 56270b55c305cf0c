package com.alraro.support;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;

/**
 * animateFloatAsState as the decompiled code calls it (the composable's own Java form); the State
 * comes back as the ValueHolder3 the callers hold it in.
 */
public final class FloatAnimations {
    private FloatAnimations() {
    }

    public static Holder animateFloatAsState(float targetValue, AnimationSpec animationSpec, float visibilityThreshold, String label,
            Function1 finishedListener, Composer composer, int changed, int defaults) {
        return new Holder(AnimateAsStateKt.animateFloatAsState(targetValue, animationSpec, visibilityThreshold, label, finishedListener,
                composer, changed, defaults));
    }

    public static Holder animateFloat(float targetValue, AnimationSpec animationSpec, float visibilityThreshold, String label,
            Function1 finishedListener, Composer composer, int changed, int defaults) {
        return animateFloatAsState(targetValue, animationSpec, visibilityThreshold, label, finishedListener, composer, changed, defaults);
    }

    /** An animated State, read through getValue. */
    public static final class Holder implements ValueHolder3, State<Float> {
        private final State<Float> state;

        Holder(State<Float> state) {
            this.state = state;
        }

        @Override
        public Float getValue() {
            return state.getValue();
        }
    }
}
