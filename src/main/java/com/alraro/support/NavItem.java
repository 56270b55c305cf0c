package com.alraro.support;

/**
 * One tab of the bottom navigation bar: its label, its icon (a drawable id) and its id, which is
 * the pager page the tab opens (the center button's page 2 has no tab).
 */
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
