package com.alraro.support;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** foundation's BoxKt under its obfuscated name: b is the content-less Box(modifier). */
public final class Ed {
    private Ed() {
    }

    public static void b(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}
