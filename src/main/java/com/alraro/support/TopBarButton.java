package com.alraro.support;

/** A button in the table's top bar, by key, with an optional label and icon. */
public class TopBarButton {
    private final String key;
    private final String label;
    private final String iconUrl;

    public TopBarButton(String key, String label, String iconUrl) {
        this.key = key;
        this.label = label;
        this.iconUrl = iconUrl;
    }

    public final String getKey() {
        return key;
    }

    public final String getLabel() {
        return label;
    }

    public final String getIconUrl() {
        return iconUrl;
    }
}
