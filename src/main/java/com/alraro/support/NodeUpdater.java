package com.alraro.support;

import androidx.compose.runtime.Composer;

/** Compose runtime's Updater: a value class over the composer, so its Java form is the composer itself. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static Composer of(Composer composer) {
        return composer;
    }
}
