/*
 * Wraps an AnimatedValue holding a Float so callers get plain float reads and suspend-style moves
 * to 0, 1 or any value. The converter pair saves an instance as its current Float and restores it
 * as a new instance starting at that number, so a running animation is not carried over. Each move
 * returns the coroutine suspension marker when the underlying call suspends and Unit otherwise,
 * following the Kotlin continuation convention.
 */
package com.alraro.support;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FloatAnimatable implements AnimatableValue {
    public static final Companion Companion = new Companion(null);
    /**
     * Saving reads the value at that moment, and restoring goes through create, so the restored
     * instance starts idle.
     */
    private static final ValueConverter VECTOR_CONVERTER = ConverterFactory.createTwoWay(
            (scope, floatAnimatable) -> toSavedValue((ConverterScope) scope, (FloatAnimatable) floatAnimatable),
            value -> fromSavedValue((Float) value));
    private final AnimatedValue animatable;

    private FloatAnimatable(AnimatedValue animatable) {
        this.animatable = animatable;
    }

    public static Float toSavedValue(ConverterScope converterScope, FloatAnimatable floatAnimatable) {
        return readValue(converterScope, floatAnimatable);
    }

    public static FloatAnimatable fromSavedValue(float f) {
        return create(f);
    }

    private static final Float readValue(ConverterScope converterScope, FloatAnimatable floatAnimatable) {
        return (Float) floatAnimatable.animatable.getValue();
    }

    private static final FloatAnimatable create(float f) {
        // Same setup as the public no-argument constructor except for the starting value.
        return new FloatAnimatable(new AnimatedValue(Float.valueOf(f), TypeConverters.floatConverter(FloatCompanion.INSTANCE), null, null, 12, null));
    }

    public static final ValueConverter getConverter() {
        return VECTOR_CONVERTER;
    }

    public FloatAnimatable() {
        this(new AnimatedValue(Float.valueOf(0.0f), TypeConverters.floatConverter(FloatCompanion.INSTANCE), null, null, 12, null));
    }

    @Override
    public float getValue() {
        return ((Number) this.animatable.getValue()).floatValue();
    }

    @Override
    public Object animateToZero(Continuation kd) {
        // Animates to 0 with AnimatedValue's default settings, unlike animateTo, which jumps.
        Object animateToWithDefaults = AnimatedValue.animateToWithDefaults(this.animatable, Boxing.boxFloat(0.0f), null, null, null, kd, 14, null);
        return animateToWithDefaults == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? animateToWithDefaults : Unit.INSTANCE;
    }

    @Override
    public Object animateToOne(Continuation kd) {
        Object animateToWithDefaults = AnimatedValue.animateToWithDefaults(this.animatable, Boxing.boxFloat(1.0f), null, null, null, kd, 14, null);
        return animateToWithDefaults == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? animateToWithDefaults : Unit.INSTANCE;
    }

    @Override
    public Object animateTo(float f, Continuation kd) {
        // Uses snapTo, so the value jumps to f at once with no animation in between.
        Object animateTo = this.animatable.snapTo(Boxing.boxFloat(f), kd);
        return animateTo == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? animateTo : Unit.INSTANCE;
    }

    @Override
    public boolean isRunning() {
        return this.animatable.isRunning();
    }

    public static final class Companion {
        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }

        private Companion() {
        }

        public final ValueConverter getConverter() {
            return FloatAnimatable.getConverter();
        }
    }
}
