package com.alraro.support;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's emptyList() for Java callers (AiRemoteConfig's defaults). */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }
}
