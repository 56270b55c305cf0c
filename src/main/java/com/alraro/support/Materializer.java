package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Compose ui's materializeModifier (composed modifiers resolved for a node). */
public final class Materializer {
    private Materializer() {
    }

    public static Modifier materializeScoped(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
