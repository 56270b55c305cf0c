/*
 * Two text kinds, editable and static, with their entries cached as an EnumEntries list.
 */
package com.alraro.support;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextKind {
    EditableText,
    StaticText;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
