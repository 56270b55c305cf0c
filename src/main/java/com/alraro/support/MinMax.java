package com.alraro.support;

public enum MinMax {
    Min,
    Max;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
