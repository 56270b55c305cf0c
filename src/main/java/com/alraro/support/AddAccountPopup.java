/*
 * Builds a bottom popup of three labelled rows, one for each kind of withdrawal account, and opens
 * the matching bind screen in add mode when a row is tapped. show builds the window on first use
 * and reuses it afterwards; a tap dismisses the window before starting the screen. isShowing and
 * dismiss can be called before the first show and then do nothing.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alraro.main.activity.BindAliAccountActivity;
import com.alraro.main.activity.BindBlankAccountActivity;
import com.alraro.main.activity.BindWXAccountActivity;

/**
 * The choice of the kind of withdrawal account to add (Alipay, WeChat, bank card), shown at the bottom of the
 * cash screen; a choice opens that kind's bind screen for a new account.
 */
public class AddAccountPopup {

    /** The bind forms' add mode (their addType, ADD_TYPE). */
    private static final int ADD_MODE = 1;

    private final Context context;
    private final ViewGroup parent;
    /**
     * Null until the first show; built once and kept for the life of this object.
     */
    private PopupWindow popupWindow;

    public AddAccountPopup(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void show() {
        if (popupWindow == null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            addOption(content, "支付宝", 1);
            addOption(content, "微信", 2);
            addOption(content, "银行卡", 3);
            // The last argument makes the window focusable; together with setOutsideTouchable, a
            // tap outside the window closes it.
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * type is 1 for Alipay, 2 for WeChat and 3 for bank card; any other value also opens the bank
     * card screen.
     */
    private void addOption(LinearLayout content, String label, final int type) {
        TextView option = new TextView(context);
        // Converts 14 dp to pixels; on a screen with density 3.0 this gives 42 px of padding on
        // every side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        option.setPadding(pad, pad, pad, pad);
        option.setGravity(Gravity.CENTER);
        option.setTextColor(Color.BLACK);
        option.setText(label);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // the forms' "type" extra is their mode: add, as WithdrawalMoneyActivity.bindAccount(1) opens them
                if (type == 1) {
                    // The empty third argument goes to every bind screen unchanged, whichever kind
                    // is chosen.
                    BindAliAccountActivity.start(context, ADD_MODE, "");
                } else if (type == 2) {
                    BindWXAccountActivity.start(context, ADD_MODE, "");
                } else {
                    BindBlankAccountActivity.start(context, ADD_MODE, "");
                }
            }
        });
        content.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean isShowing() {
        // Returns false before the first show, when no window exists yet.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
