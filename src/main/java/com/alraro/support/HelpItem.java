package com.alraro.support;

/**
 * One entry of the betting help sheet: a title and its description.
 */
public final class HelpItem {

    private final String title;
    private final String description;

    public HelpItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
