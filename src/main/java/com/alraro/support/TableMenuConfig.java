/*
 * Builds a TopBarConfig from six arguments. Each mask bit from 1 to 32 replaces its argument with
 * the value a no-argument TopBarConfig holds; the marker is ignored.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** The factory's name for a TopBarConfig; each set bit of mask keeps that argument's default. */
public final class TableMenuConfig extends TopBarConfig {
    /**
     * Created once and read for every defaulted field, rather than building a default object per
     * call.
     */
    private static final TopBarConfig DEFAULTS = new TopBarConfig();

    public TableMenuConfig(boolean visible, boolean showClose, String closeText, String roomField, String roundField, List buttons, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (1+4) takes visible and closeText from DEFAULTS and keeps the other four
        // arguments.
        super((mask & 1) != 0 ? DEFAULTS.isVisible() : visible,
                (mask & 2) != 0 ? DEFAULTS.getShowClose() : showClose,
                (mask & 4) != 0 ? DEFAULTS.getCloseText() : closeText,
                (mask & 8) != 0 ? DEFAULTS.getRoomField() : roomField,
                (mask & 16) != 0 ? DEFAULTS.getRoundField() : roundField,
                (mask & 32) != 0 ? DEFAULTS.getButtons() : buttons);
    }
}
