package com.alraro.support;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** foundation's collectIsPressedAsState (its composable Java form). */
public final class InteractionStateKt {
    private InteractionStateKt() {
    }

    public static State collectIsPressedAsState(InteractionSource source, Composer composer, int changed) {
        return PressInteractionKt.collectIsPressedAsState(source, composer, changed);
    }
}
