package com.alraro.support;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback;
import kotlin.jvm.functions.Function0;

/** Java-callable forms of Compose text-toolbar constructors that take default masks. */
public final class TextToolbarCalls {

    private TextToolbarCalls() {
    }

    /** TextActionModeCallback(...) with its defaults (Rect.Zero, no callbacks) where mask bit i is set. */
    public static TextActionModeCallback textActionModeCallback(Function0 onActionModeDestroy, Rect rect,
            Function0 onCopyRequested, Function0 onPasteRequested, Function0 onCutRequested,
            Function0 onSelectAllRequested, Function0 onAutofillRequested, int mask, Object marker) {
        return new TextActionModeCallback(
                (mask & 1) != 0 ? null : onActionModeDestroy,
                (mask & 2) != 0 || rect == null ? Rect.Companion.getZero() : rect,
                (mask & 4) != 0 ? null : onCopyRequested,
                (mask & 8) != 0 ? null : onPasteRequested,
                (mask & 16) != 0 ? null : onCutRequested,
                (mask & 32) != 0 ? null : onSelectAllRequested,
                (mask & 64) != 0 ? null : onAutofillRequested);
    }
}
