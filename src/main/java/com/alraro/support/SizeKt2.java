package com.alraro.support;

public abstract class SizeKt2 {
    /**
     * Passes width and height as the two vectors to getTargetValue and returns its single float
     * component.
     */
    public static final float measureDp(DecaySpec measurer, float width, float height) {
        return ((Vector1D)measurer.vectorize(TypeConverters.floatConverter(FloatType.INSTANCE)).getTargetValue(AnimationVectors.of(width), AnimationVectors.of(height))).getValue();
    }

    public static final DecaySpec createMeasurer(FloatDecaySpec contentSizeMeasurer) {
        return new DecaySpecImpl(contentSizeMeasurer);
    }
}
