package com.alraro.support;

/** One tab of the bottom navigation bar: its label, icon drawable and the tab id reported when it is tapped. */
public final class NavItem {
    private final String label;
    private final int icon;
    private final int id;

    public NavItem(String label, int icon, int id) {
        this.label = label;
        this.icon = icon;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }
}
