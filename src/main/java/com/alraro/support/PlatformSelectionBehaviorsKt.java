/*
 * Creates and remembers Android selection behaviors for Compose text on API 28 and above, and
 * routes selection changes through them. rememberPlatformSelectionBehaviors reads the context and
 * a ParamFactory from composition locals. It builds an AndroidSelectionBehaviors through the
 * replaceable behaviorsFactory and keeps it across recompositions until an input changes.
 * copyToClipboard hands a selection to those behaviors when it can, falls back to the plain
 * callback otherwise, and then reports the change to SelectionFeedback.
 */
package com.alraro.support;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlatformSelectionBehaviorsKt {
    /**
     * Composition local whose value, when no provider is present, is ParamFactories.getDefault().
     */
    private static final LocalValue paramsLocal = ComposeRuntimeKt.localOf(PlatformSelectionBehaviorsKt::createDefaultParams);
    /**
     * Non-final static field. rememberPlatformSelectionBehaviors builds through whatever factory
     * is stored here at that moment, and by default that factory calls makeBehaviors.
     */
    private static QuadFunction behaviorsFactory = (params, context, textKind, clipboardManager) -> makeBehaviors(
            (ParamFactory) params, (Context) context, (TextKind) textKind, (ClipboardAccess) clipboardManager);

    public static final AndroidSelectionBehaviors makeBehaviors(ParamFactory params, Context context, TextKind textKind, ClipboardAccess clipboardManager) {
        return createBehaviors(params, context, textKind, clipboardManager);
    }

    private static final ParamFactory createDefaultParams() {
        return ParamFactories.getDefault();
    }

    private static final AndroidSelectionBehaviors createBehaviors(ParamFactory params, Context context, TextKind textKind, ClipboardAccess clipboardManager) {
        return new AndroidSelectionBehaviors(params, context, textKind, clipboardManager);
    }

    /**
     * True when both the packed range and the text equal those in the snapshot.
     * Intrinsics.areEqual treats two null texts as equal.
     */
    public static final boolean matchesSelection(SelectionSnapshot textSelectionInfo, CharSequence text, long selection) {
        return isSameRange(textSelectionInfo, text, selection);
    }

    public static final void copyToClipboard(SelectionTarget textSelectionLayout, Context context, boolean hasFocus, CharSequence text, TextRangeValue selectionLayout, SelectionBehaviors textHandleBehaviors, Function1 callback) {
        // Falls back to invoking the callback with the target directly in four cases: below API
        // 28, when the text is missing, when the range is missing, or when the behaviors are not
        // AndroidSelectionBehaviors.
        if (Build.VERSION.SDK_INT < 28 || text == null || selectionLayout == null || textHandleBehaviors == null || !(textHandleBehaviors instanceof AndroidSelectionBehaviors)) {
            callback.invoke(textSelectionLayout);
        } else {
            ((AndroidSelectionBehaviors) textHandleBehaviors).handleSelection(textSelectionLayout, text, selectionLayout.getPackedValue(), callback);
        }
        // Runs after either branch, but only when both text and range are present.
        if (text != null && selectionLayout != null) {
            SelectionFeedback.notifyChanged(textSelectionLayout, context, hasFocus, text, selectionLayout.getPackedValue());
        }
    }

    private static final boolean isSameRange(SelectionSnapshot info, CharSequence text, long range) {
        return TextRangeValue.rangesEqual(range, info.getRange()) && Intrinsics.areEqual(text, info.getText());
    }

    /**
     * Returns null below API 28. Otherwise it returns the behaviors remembered at this call site,
     * rebuilt when their inputs change.
     */
    public static final SelectionBehaviors rememberPlatformSelectionBehaviors(TextKind textKind, ClipboardAccess clipboardManager, CompositionScope composer, int changed) {
        composer.startReplaceGroup(430530635);
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventStart(430530635, changed, -1, "androidx.compose.foundation.text.selection.rememberPlatformSelectionBehaviors (PlatformSelectionBehaviors.android.kt:95)");
        }
        // The early return still ends the trace event and the replace group opened above, so the
        // composer's start and end calls stay paired.
        if (Build.VERSION.SDK_INT < 28) {
            if (CompositionTracing.isTraceInProgress()) {
                CompositionTracing.traceEventEnd();
            }
            composer.endReplaceGroup();
            return null;
        }
        // Both values come from composition locals, so a provider higher in the tree can change
        // the context or params used here.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        ParamFactory params = (ParamFactory) composer.consume(paramsLocal);
        // The | operators do not short-circuit, so params and context are checked on every pass.
        // The textKind and clipboardManager terms depend on bits of changed and, where those bits
        // require it, compare the current value with the stored one.
        boolean changedInstance = composer.changedInstance(params) | composer.changedInstance(context) | ((((changed & 14) ^ 6) > 4 && composer.changedInt(textKind.ordinal())) || (changed & 6) == 4) | ((((changed & 112) ^ 48) > 32 && composer.changedInstance(clipboardManager)) || (changed & 48) == 32);
        Object rememberedValue = composer.rememberedValue();
        // Rebuilt when any input changed or nothing is remembered yet in this slot; otherwise the
        // earlier instance is reused.
        if (changedInstance || rememberedValue == CompositionScope.Companion.getEmpty()) {
            rememberedValue = (SelectionBehaviors) behaviorsFactory.invoke(params, context, textKind, clipboardManager);
            composer.updateRememberedValue(rememberedValue);
        }
        SelectionBehaviors textHandleBehaviors = (SelectionBehaviors) rememberedValue;
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textHandleBehaviors;
    }
}
