package com.alraro.support;

/** The factory's name for a TopBarButton. */
public final class TableMenuItem extends TopBarButton {
    public TableMenuItem(String key, String label, String iconUrl) {
        super(key, label, iconUrl);
    }
}
