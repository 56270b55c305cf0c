/*
 * Describes a host screen whose only required members are the isVisible and setVisible pair, since
 * every other member has a default. Focus getters return the default FocusRequester, and getBounds
 * returns one shared rectangle with all sides NaN. The start and end callbacks return no-op
 * handler singletons, and the setters discard their arguments.
 */
package com.alraro.support;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Rect;
import kotlin.jvm.functions.Function1;

public interface ScreenHost {

    Defaults defaults = Defaults.INSTANCE;

    default Rect getBounds() {
        return defaults.getEmptyRect();
    }

    default FocusRequester getBackground() {
        return FocusRequester.Companion.getDefault();
    }

    default FocusRequester getCenter() {
        return FocusRequester.Companion.getDefault();
    }

    default Function1 getOnEnd() {
        return NoOpEventHandlerAlt.INSTANCE;
    }

    default Function1 getOnStart() {
        return NoOpEventHandler.INSTANCE;
    }

    default FocusRequester getHeader() {
        return FocusRequester.Companion.getDefault();
    }

    default FocusRequester getFooter() {
        return FocusRequester.Companion.getDefault();
    }

    default FocusRequester getLeading() {
        return FocusRequester.Companion.getDefault();
    }

    default FocusRequester getOverlay() {
        return FocusRequester.Companion.getDefault();
    }

    default FocusRequester getPadding() {
        return FocusRequester.Companion.getDefault();
    }

    default FocusRequester getTrailing() {
        return FocusRequester.Companion.getDefault();
    }

    boolean isVisible();

    /**
     * Discards the value, so without an override getBounds keeps returning the NaN rectangle.
     */
    default void setBounds(Rect bounds2) {
    }

    default void setCallback(Function1 callback2) {
    }

    default void setEventHandler(Function1 callback) {
    }

    void setVisible(boolean visible);

    public final class Defaults {
        static final Defaults INSTANCE = new Defaults();
        /**
         * Created once and shared by every default getBounds call, with all four coordinates NaN.
         */
        private static final Rect EMPTY_RECT = new Rect(Float.NaN, Float.NaN, Float.NaN, Float.NaN);

        private Defaults() {
        }

        public final Rect getEmptyRect() {
            return EMPTY_RECT;
        }
    }
}
