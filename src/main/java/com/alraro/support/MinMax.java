/*
 * Enum with two constants, Min and Max; entries holds them as an EnumEntries list.
 */
package com.alraro.support;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MinMax {
    Min,
    Max;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
