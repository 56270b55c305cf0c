/*
 * A bottom sheet with three tappable views, wired in onActivityCreated. Each tap first dismisses
 * the sheet. Then, if a listener is set, it reports the choice. The close view, and any other id
 * routed here, ends in onClose.
 */
package com.alraro.support;

import android.view.View;

import com.alraro.main.R;

/**
 * The main screen's start-live sheet. Each choice closes the sheet and tells the listener.
 */
public class StartDialog extends BottomDialogFragment implements View.OnClickListener {

    private StartDialogListener listener;

    public void setListener(StartDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_main_start;
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.start_live_now).setOnClickListener(this);
        findViewById(R.id.start_live_preview).setOnClickListener(this);
        findViewById(R.id.start_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissal comes before the null check, so the sheet closes even when no listener is set.
        dismissDialog();
        if (listener == null) {
            return;
        }
        if (id == R.id.start_live_now) {
            listener.onOpenLiveAnchor();
        } else if (id == R.id.start_live_preview) {
            // The preview view maps to onOpenLiveAnchorAndStart; there is no separate preview
            // callback.
            listener.onOpenLiveAnchorAndStart();
        } else {
            listener.onClose();
        }
    }
}
