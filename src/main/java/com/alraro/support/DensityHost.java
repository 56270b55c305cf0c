package com.alraro.support;

/** Holds Base, the density, font scale, viewport and direction a host answers with. */
final class DensityHost {
    private DensityHost() {
    }

    abstract static class Base {
        protected abstract int getViewportWidth();

        public abstract float getFontScale();

        public abstract float getDensity();

        public abstract float convertDimension(DimensionType receiver, float value);

        protected abstract LayoutDirectionKind getLayoutDirection();
    }
}
