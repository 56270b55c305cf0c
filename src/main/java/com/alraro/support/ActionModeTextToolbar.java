/*
 * Shows and hides a floating text-selection action mode over a view. bind copies the selection
 * rectangle and the copy, cut, paste, select-all and autofill callbacks into one
 * TextActionModeCallback shared across calls. It then either starts a new action mode around that
 * state or invalidates the live one so its menu is rebuilt. hide finishes the mode and forgets it.
 * The clear lambda handed to the state also forgets the mode, so the next bind starts a fresh one.
 */
package com.alraro.support;

import android.view.ActionMode;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.TextToolbarHelperMethods;
import androidx.compose.ui.platform.TextToolbarStatus;
import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback;

public final class ActionModeTextToolbar implements PlayerView2 {

    private final View view;

    /**
     * Built once and reused; bind overwrites its rect and callbacks on every call, and each new
     * action mode receives it wrapped in ActionModeCallbackAdapter.
     */
    private final TextActionModeCallback state;

    /**
     * Non-null while a mode started by bind is held; bind uses null to choose between starting a
     * mode and invalidating the current one.
     */
    private ActionMode actionMode;

    /**
     * Returned by getView; set to Shown only when bind starts a mode and to Hidden by hide, so
     * clearing the mode through the state's lambda leaves it unchanged.
     */
    private TextToolbarStatus status;

    public ActionModeTextToolbar(View view) {
        this.view = view;
        // When the state invokes this, it only drops the stored mode reference, so a later bind
        // starts a new mode instead of invalidating the old one.
        final class ClearActionMode extends Lambda implements Function0 {
            ClearActionMode() {
                super(0);
            }

            @Override
            public Object invoke() {
                clear();
                return Unit.INSTANCE;
            }

            public final void clear() {
                ActionModeTextToolbar.setActionMode(ActionModeTextToolbar.this, null);
            }
        }
        // Only the clear lambda is supplied here; the rect and menu callbacks are filled in later
        // by bind.
        this.state =
                TextToolbarCalls.textActionModeCallback(
                        new ClearActionMode(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        126,
                        null);
        status = TextToolbarStatus.Hidden;
    }

    // Lets the menu state's clear callback reset the current action mode.
    public static final void setActionMode(ActionModeTextToolbar toolbar, ActionMode actionMode) {
        toolbar.actionMode = actionMode;
    }

    @Override
    public TextToolbarStatus getView() {
        return status;
    }

    @Override
    public void bind(
            Rect rect,
            Function0 onCopyRequested,
            Function0 onCutRequested,
            Function0 onPasteRequested,
            Function0 onSelectAllRequested,
            Function0 onAutofillRequested) {
        state.setRect(rect);
        state.setOnCopyRequested(onCopyRequested);
        state.setOnPasteRequested(onPasteRequested);
        state.setOnCutRequested(onCutRequested);
        state.setOnSelectAllRequested(onSelectAllRequested);
        state.setOnAutofillRequested(onAutofillRequested);
        // The first bind, or the first after hide or a clear, starts a mode and marks it Shown;
        // later binds only invalidate so the menu reflects the updated callbacks.
        if (actionMode == null) {
            status = TextToolbarStatus.Shown;
            actionMode = TextToolbarHelperMethods.INSTANCE.startActionMode(view, new ActionModeCallbackAdapter(state), 1);
        } else {
            if (actionMode != null) {
                actionMode.invalidate();
            }
        }
    }

    @Override
    public void hide() {
        status = TextToolbarStatus.Hidden;
        // Finishes whichever mode is held, then nulls the field so the next bind starts over.
        ActionMode currentActionMode = actionMode;
        if (currentActionMode != null) {
            currentActionMode.finish();
        }
        actionMode = null;
    }
}
