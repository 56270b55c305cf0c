/*
 * Adapts a DensityProvider to DensityHost.Base by forwarding density, font scale, viewport width
 * and layout direction to it.
 */
package com.alraro.support;

final class DensityDelegate extends DensityHost.Base {
    private final DensityProvider delegate;

    public DensityDelegate(DensityProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    protected int getViewportWidth() {
        return delegate.getViewportWidthPx();
    }

    @Override
    public float getFontScale() {
        return delegate.getFontScale();
    }

    @Override
    public float getDensity() {
        return delegate.getDensity();
    }

    /**
     * A dimension type with its own converter is converted by calling that converter with this
     * object as the receiver. Only types without one are passed to the provider.
     */
    @Override
    public float convertDimension(DimensionType receiver, float value) {
        if (receiver.getConverter() != null) {
            return ((Number) receiver.getConverter().invoke(this, value)).floatValue();
        }
        return delegate.convertDimension(receiver, value);
    }

    @Override
    protected LayoutDirectionKind getLayoutDirection() {
        return delegate.getLayoutDirection();
    }
}
