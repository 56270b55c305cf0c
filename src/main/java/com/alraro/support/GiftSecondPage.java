package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/** The gift panel's second gift tab (single-host rooms with the extra tab on). */
public class GiftSecondPage extends GiftPage {

    public GiftSecondPage(Context context, ViewGroup parentView, String liveUid, String stream) {
        super(context, parentView, liveUid, stream);
    }

    @Override
    protected void applyArgs(Object... args) {
        topText = (String) args[0];
        leftBtnText = (String) args[1];
    }

    @Override
    public int getDialogType() {
        return 1;
    }
}
