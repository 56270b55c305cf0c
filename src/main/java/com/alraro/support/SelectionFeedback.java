package com.alraro.support;

import android.content.Context;

/** Feedback after a selection was handled; nothing to give here. */
public final class SelectionFeedback {
    private SelectionFeedback() {
    }

    public static void notifyChanged(SelectionTarget target, Context context, boolean hasFocus, CharSequence text, long range) {
    }
}
