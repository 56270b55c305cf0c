package com.alraro.support;

import kotlin.jvm.functions.Function1;

/**
 * Only isVisible and setVisible have to be implemented. Every other getter returns a shared
 * default, and the three setters ignore their argument unless overridden.
 */
public interface ScreenHost {

    Defaults defaults = Defaults.INSTANCE;

    default Bounds2 getBounds() {
        return defaults.getEmptyRect();
    }

    default ItemSlot getBackground() {
        return ItemSlot.Companion.getDefault();
    }

    default ItemSlot getCenter() {
        return ItemSlot.Companion.getDefault();
    }

    default Function1 getOnEnd() {
        return NoOpEventHandlerAlt.INSTANCE;
    }

    default Function1 getOnStart() {
        return NoOpEventHandler.INSTANCE;
    }

    default ItemSlot getHeader() {
        return ItemSlot.Companion.getDefault();
    }

    default ItemSlot getFooter() {
        return ItemSlot.Companion.getDefault();
    }

    default ItemSlot getLeading() {
        return ItemSlot.Companion.getDefault();
    }

    default ItemSlot getOverlay() {
        return ItemSlot.Companion.getDefault();
    }

    default ItemSlot getPadding() {
        return ItemSlot.Companion.getDefault();
    }

    default ItemSlot getTrailing() {
        return ItemSlot.Companion.getDefault();
    }

    boolean isVisible();

    default void setBounds(Bounds2 bounds2) {
    }

    default void setCallback(Function1 callback2) {
    }

    default void setEventHandler(Function1 callback) {
    }

    void setVisible(boolean visible);

    public final class Defaults {
        static final Defaults INSTANCE = new Defaults();
        /**
         * All four coordinates are NaN, so every numeric comparison on them is false. This marks
         * "no bounds", not a zero-size rect at the origin.
         */
        private static final Bounds2 EMPTY_RECT = new Bounds2(Float.NaN, Float.NaN, Float.NaN, Float.NaN);

        private Defaults() {
        }

        public final Bounds2 getEmptyRect() {
            return EMPTY_RECT;
        }
    }
}
