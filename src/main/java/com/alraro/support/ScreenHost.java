package com.alraro.support;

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

    default Callback2 getOnEnd() {
        return NoOpEventHandlerAlt.INSTANCE;
    }

    default Callback2 getOnStart() {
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

    default void setCallback(Callback2 callback2) {
    }

    default void setEventHandler(Callback2 callback) {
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
