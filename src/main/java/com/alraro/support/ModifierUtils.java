package com.alraro.support;

abstract class ModifierUtils {
    /**
     * Translates bounds3 by bounds2's offset measured relative to bounds.
     */
    public static final Bounds2 transform(Bounds bounds, Bounds bounds2, Bounds2 bounds3) {
        return transformInternal(bounds, bounds2, bounds3);
    }

    private static final Bounds2 transformInternal(Bounds bounds, Bounds bounds2, Bounds2 bounds3) {
        return bounds3.translate(bounds.relativeBoundsOf(bounds2, false).getOffset());
    }
}
