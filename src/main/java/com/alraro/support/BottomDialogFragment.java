package com.alraro.support;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A cancelable sheet at the bottom of the screen, full width, as high as its content, in the
 * dialog style (StartDialog, PurchaseDialogFragment).
 */
public abstract class BottomDialogFragment extends BaseDialogFragment {

    @Override
    protected int getStyle() {
        return LayoutIds.dialogStyle;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
