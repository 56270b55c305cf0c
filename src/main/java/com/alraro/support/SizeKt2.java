/*
 * Helpers around Compose decay animation specs for Float values.
 */
package com.alraro.support;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVectorsKt;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.animation.core.FloatDecayAnimationSpec;
import androidx.compose.animation.core.VectorConvertersKt;
import kotlin.jvm.internal.FloatCompanionObject;

public abstract class SizeKt2 {
    /**
     * Vectorizes the spec for Float and returns the value where the decay settles, treating width
     * as the starting value and height as the starting velocity.
     */
    public static final float measureDp(DecayAnimationSpec measurer, float width, float height) {
        return ((AnimationVector1D)measurer.vectorize(VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE)).getTargetValue(AnimationVectorsKt.AnimationVector(width), AnimationVectorsKt.AnimationVector(height))).getValue();
    }

    /**
     * Lifts a float-only decay spec into a generic DecayAnimationSpec, which measureDp can then
     * vectorize.
     */
    public static final DecayAnimationSpec createMeasurer(FloatDecayAnimationSpec contentSizeMeasurer) {
        return DecayAnimationSpecKt.generateDecayAnimationSpec(contentSizeMeasurer);
    }
}
