package com.alraro.support;

import android.view.ActionMode;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionModeTextToolbar implements PlayerView2 {

    private final View view;

    private final ToolbarMenuState state;

    private ActionMode actionMode;

    private ToolbarStatus status;

    public ActionModeTextToolbar(View view) {
        this.view = view;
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
        this.state =
                new ToolbarMenuState(
                        new ClearActionMode(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        126,
                        null);
        status = ToolbarStatus.Hidden;
    }

    // Lets the menu state's clear callback reset the current action mode.
    public static final void setActionMode(ActionModeTextToolbar toolbar, ActionMode actionMode) {
        toolbar.actionMode = actionMode;
    }

    @Override
    public ToolbarStatus getView() {
        return status;
    }

    @Override
    public void bind(
            Bounds2 rect,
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
        if (actionMode == null) {
            status = ToolbarStatus.Shown;
            actionMode = ActionModeStarter.INSTANCE.start(view, new ActionModeCallbackAdapter(state), 1);
        } else {
            if (actionMode != null) {
                actionMode.invalidate();
            }
        }
    }

    @Override
    public void hide() {
        status = ToolbarStatus.Hidden;
        ActionMode currentActionMode = actionMode;
        if (currentActionMode != null) {
            currentActionMode.finish();
        }
        actionMode = null;
    }
}
