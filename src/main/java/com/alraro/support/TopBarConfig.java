/*
 * Holds the table top bar's settings in final fields that are set once in a constructor and only
 * read afterwards. The no-argument form gives a visible bar with the close button shown and
 * labelled 退出. It also leaves the room and round state fields unnamed and gives an empty button
 * list.
 */
package com.alraro.support;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * The table's top bar: shown, close button and its text, the state fields shown as room and round,
 * and the buttons.
 */
public class TopBarConfig {
    private final boolean visible;
    private final boolean showClose;
    private final String closeText;
    private final String roomField;
    private final String roundField;
    private final List buttons;

    public TopBarConfig() {
        this(true, true, "退出", "", "", CollectionsKt.emptyList());
    }

    public TopBarConfig(boolean visible, boolean showClose, String closeText, String roomField, String roundField, List buttons) {
        this.visible = visible;
        this.showClose = showClose;
        this.closeText = closeText;
        this.roomField = roomField;
        this.roundField = roundField;
        // The buttons list is stored as the same object the caller passed, not a copy. Later
        // changes the caller makes to that list show through getButtons.
        this.buttons = buttons;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean getShowClose() {
        return showClose;
    }

    public final String getCloseText() {
        return closeText;
    }

    public final String getRoomField() {
        return roomField;
    }

    public final String getRoundField() {
        return roundField;
    }

    public final List getButtons() {
        return buttons;
    }
}
