/*
 * Supplies integer sizes computed from a parent size, with a factory that builds measurers from a
 * fixed fraction.
 */
package com.alraro.support;

import androidx.compose.ui.unit.Density;

public interface IntMeasurer {
    Factory Companion = Factory.INSTANCE;

    int measure(Density layoutConfig, int containerSize, int parentSize);

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Only parentSize and fraction matter here; density and containerSize are ignored, so
         * fraction 0.5 with parentSize 101 passes 50.5 to MathUtils.round.
         */
        private static final int scaledRound(float fraction, Density layoutConfig, int containerSize, int parentSize) {
            return MathUtils.round(parentSize * fraction);
        }

        public final IntMeasurer create(float fraction) {
            return (layoutConfig, containerSize, parentSize) -> scaledRound(fraction, layoutConfig, containerSize, parentSize);
        }
    }
}
