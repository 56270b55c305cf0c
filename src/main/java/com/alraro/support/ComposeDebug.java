/*
 * Static pass-throughs to Compose UI's inspector helpers for Java callers; the class holds no
 * state and is never instantiated.
 */
package com.alraro.support;

import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Compose's debug inspector switch and its no-op inspector lambda (InspectableValueKt). */
public final class ComposeDebug {
    private ComposeDebug() {
    }

    /**
     * Reads the library flag on every call and caches nothing.
     */
    public static boolean isEnabled() {
        return InspectableValueKt.isDebugInspectorInfoEnabled();
    }

    public static Function1<InspectorInfo, Unit> getEmptyCallback() {
        return InspectableValueKt.getNoInspectorInfo();
    }
}
