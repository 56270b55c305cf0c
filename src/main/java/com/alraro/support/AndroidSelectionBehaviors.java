/*
 * Keeps the parameter factory, context, text kind and clipboard given at construction.
 * handleSelection calls the callback at once, on the calling thread, with the target it receives.
 */
package com.alraro.support;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Selection behaviours from API 28: a selection is handed on to the callback with its layout. */
public final class AndroidSelectionBehaviors implements SelectionBehaviors {
    private final ParamFactory params;
    private final Context context;
    private final TextKind textKind;
    private final ClipboardAccess clipboard;

    public AndroidSelectionBehaviors(ParamFactory params, Context context, TextKind textKind, ClipboardAccess clipboard) {
        this.params = params;
        this.context = context;
        this.textKind = textKind;
        this.clipboard = clipboard;
    }

    public void handleSelection(SelectionTarget target, CharSequence text, long range, Function1 callback) {
        callback.invoke(target);
    }
}
