/*
 * This is the gift panel's type-0 page, and its only additions to GiftPage are how it reads its
 * arguments and which type it reports.
 */
package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

/** The gift panel's first page: the room's gifts. */
public class GiftFirstPage extends GiftPage {

    public GiftFirstPage(Context context, ViewGroup parentView, String liveUid, String stream) {
        super(context, parentView, liveUid, stream);
    }

    @Override
    protected void applyArgs(Object... args) {
        // This runs from the super constructor, before this class's own fields are set.
        topText = (String) args[0];
        leftBtnText = (String) args[1];
    }

    @Override
    public int getDialogType() {
        return 0;
    }
}
