package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import kotlin.jvm.functions.Function2;

/** Compose runtime calls made from Java. */
public final class ComposeRuntimeKt {
    private ComposeRuntimeKt() {
    }

    /** Runs content with value provided to its composition local. */
    public static void CompositionLocalProvider(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** A composition-local value whose default comes from defaultFactory. */
    public static LocalValue localOf(kotlin.jvm.functions.Function0 defaultFactory) {
        return new LocalValue(defaultFactory);
    }
}
