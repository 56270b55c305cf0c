package com.alraro.support;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/**
 * foundation's collectIsPressedAsState (its composable Java form); the State comes back as the ValueHolder3
 * the callers hold it in.
 */
public final class InteractionStateKt {
    private InteractionStateKt() {
    }

    public static Holder collectIsPressedAsState(InteractionSource source, Composer composer, int changed) {
        return new Holder(PressInteractionKt.collectIsPressedAsState(source, composer, changed));
    }

    /** The pressed State, read through getValue. */
    public static final class Holder implements ValueHolder3, State<Boolean> {
        private final State<Boolean> state;

        Holder(State<Boolean> state) {
            this.state = state;
        }

        @Override
        public Boolean getValue() {
            return state.getValue();
        }
    }
}
