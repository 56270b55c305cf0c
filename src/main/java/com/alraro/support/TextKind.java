package com.alraro.support;

public enum TextKind {
    EditableText,
    StaticText;

    /**
     * Holds every constant in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
