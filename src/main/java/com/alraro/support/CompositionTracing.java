/*
 * Static, stateless pass-throughs to the Compose runtime's composition trace hooks, where each
 * traceEventStart opens a section that a later traceEventEnd closes.
 */
package com.alraro.support;

import androidx.compose.runtime.ComposerKt;

/** Compose's composition tracing (ComposerKt). */
public final class CompositionTracing {
    private CompositionTracing() {
    }

    public static boolean isTraceInProgress() {
        return ComposerKt.isTraceInProgress();
    }

    public static void traceEventStart(int key, int dirty1, int dirty2, String info) {
        ComposerKt.traceEventStart(key, dirty1, dirty2, info);
    }

    public static void traceEventEnd() {
        ComposerKt.traceEventEnd();
    }
}
