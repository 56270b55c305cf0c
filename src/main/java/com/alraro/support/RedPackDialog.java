/*
 * Dialog for sending a red pack to a group in one of two modes. onActivityCreated binds the views,
 * fills the edit fields with the default numbers and attaches watchers that keep those numbers and
 * the total shown on the send button current. Clicking a mode tab switches mode, swaps which input
 * layout is visible and rewrites the total; clicking send validates the active mode's two fields
 * and submits them through LiveApi. A successful reply closes the dialog and notifies the hosting
 * LiveActivity, and destroying the dialog cancels any pending send request.
 */
package com.alraro.support;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.live.activity.LiveActivity;

public class RedPackDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText singleAmountEdit;
    private EditText singleCountEdit;
    private EditText countEdit;
    private EditText amountEdit;
    private CheckBox anonymousBox;
    private EditText messageEdit;

    private TextView amountView;
    private TextView labelView;
    private TextView unitView;

    private View countLayout;
    private View amountLayout;

    private String prefix;
    private String unit;
    private String groupId;
    /**
     * Starting values written into the edit fields; the watchers overwrite them as the user types.
     */
    private long singleAmount = 100;
    private long singleCount = 10;
    private long count = 1;
    private long amount = 100;
    // 1: single amount and count fields, 0: count times amount
    private int mode;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getStyle() {
        return LayoutIds.redPackDialogStyle;
    }

    @Override
    protected int getLayoutResId() {
        return ItemLayoutIds.dialogRedPack;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dp2px(300);
        attributes.height = DensityUtil.dp2px(380);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a group id nothing is bound, so every view field and listener stays unset.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        // The trailing space separates the prefix from the formatted total.
        prefix = ResourceUtil.getString(ResourceIds.redPackTotalPrefix) + " ";
        labelView = (TextView) rootView.findViewById(ResourceIds2.labelText);
        unitView = (TextView) rootView.findViewById(ResourceIds2.unitText);
        unit = UserSession.getInstance().getCoinName();
        labelView.setText(unit);
        unitView.setText(unit);

        countLayout = rootView.findViewById(ResourceIds2.countLayout);
        amountLayout = rootView.findViewById(ResourceIds2.amountLayout);

        singleAmountEdit = (EditText) rootView.findViewById(ResourceIds2.singleAmountEdit);
        singleCountEdit = (EditText) rootView.findViewById(ResourceIds2.singleCountEdit);
        countEdit = (EditText) rootView.findViewById(ResourceIds2.countEdit);
        amountEdit = (EditText) rootView.findViewById(ResourceIds2.amountEdit);
        // The texts are set before the watchers are attached, so they fire only on later edits,
        // after amountView has been assigned.
        singleAmountEdit.setText(String.valueOf(singleAmount));
        singleCountEdit.setText(String.valueOf(singleCount));
        countEdit.setText(String.valueOf(count));
        amountEdit.setText(String.valueOf(amount));
        singleAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                if (TextUtils.isEmpty(value)) {
                    // An emptied field counts as 0, so the total shown drops to zero instead of
                    // failing to parse.
                    singleAmount = 0;
                } else {
                    singleAmount = Long.parseLong(value);
                }
                amountView.setText(prefix + StringUtil.formatNumber(singleAmount) + unit);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                if (TextUtils.isEmpty(value)) {
                    RedPackDialog.this.count = 0;
                } else {
                    RedPackDialog.this.count = Long.parseLong(value);
                }
                // The total in this mode is count times amount; for example a count of 3 and an
                // amount of 100 shows 300.
                amountView.setText(prefix + StringUtil.formatNumber(RedPackDialog.this.count * amount) + unit);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                if (TextUtils.isEmpty(value)) {
                    amount = 0;
                } else {
                    amount = Long.parseLong(value);
                }
                amountView.setText(prefix + StringUtil.formatNumber(RedPackDialog.this.count * amount) + unit);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rootView.findViewById(ResourceIds2.singleModeTab).setOnClickListener(this);
        rootView.findViewById(ResourceIds2.multiModeTab).setOnClickListener(this);
        // The send button also serves as the total label that the watchers and tab clicks update.
        amountView = (TextView) rootView.findViewById(ResourceIds2.sendButton);
        amountView.setOnClickListener(this);
        amountView.setText(prefix + StringUtil.formatNumber(singleAmount) + unit);

        messageEdit = (EditText) rootView.findViewById(ResourceIds2.messageEdit);
        anonymousBox = (CheckBox) rootView.findViewById(ResourceIds2.anonymousCheckBox);

        // The dialog opens in mode 1, matching the single-amount total written on the button just
        // above.
        mode = 1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.singleModeTab) {
            mode = 1;
            if (countLayout != null && countLayout.getVisibility() != View.VISIBLE) {
                countLayout.setVisibility(View.VISIBLE);
            }
            if (amountLayout != null && amountLayout.getVisibility() == View.VISIBLE) {
                // INVISIBLE hides the other mode's layout but keeps its space, so the dialog does
                // not reflow.
                amountLayout.setVisibility(View.INVISIBLE);
            }
            amountView.setText(prefix + StringUtil.formatNumber(singleAmount) + unit);
        } else if (id == ResourceIds2.multiModeTab) {
            mode = 0;
            if (amountLayout != null && amountLayout.getVisibility() != View.VISIBLE) {
                amountLayout.setVisibility(View.VISIBLE);
            }
            if (countLayout != null && countLayout.getVisibility() == View.VISIBLE) {
                countLayout.setVisibility(View.INVISIBLE);
            }
            // The total is rebuilt from the stored values, since the watchers keep them current
            // even while this layout is hidden.
            amountView.setText(prefix + StringUtil.formatNumber(count * amount) + unit);
        } else if (id == ResourceIds2.sendButton) {
            sendRedPack();
        }
    }

    private void sendRedPack() {
        String money;
        String num;
        // The raw trimmed text of the active mode's fields is sent, not the parsed numbers.
        if (mode == 1) {
            money = singleAmountEdit.getText().toString().trim();
            num = singleCountEdit.getText().toString().trim();
        } else {
            money = amountEdit.getText().toString().trim();
            num = countEdit.getText().toString().trim();
        }
        // Amount is checked before count, so with both empty only the money message is shown.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showResource(ResourceIds.redPackMoneyEmpty);
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showResource(ResourceIds.redPackNumEmpty);
            return;
        }
        String desc = messageEdit.getText().toString().trim();
        // Falls back to the hint text when no message was entered
        if (TextUtils.isEmpty(desc)) {
            desc = messageEdit.getHint().toString().trim();
        }
        // Sends 0 when the box is checked and 1 otherwise.
        int isAnonymous = anonymousBox.isChecked() ? 0 : 1;
        LiveApi.sendRedPack(groupId, money, num, desc, mode, isAnonymous, new ApiCallback() {
            @Override
            public void onSuccess(int errno, String msg, String[] paramsElements) {
                // errno 0 marks success; the server message is shown as a toast in every case.
                if (errno == 0) {
                    RedPackDialog.this.dismissDialog();
                    ((LiveActivity) context).onRedPackSent();
                }
                ToastUtil.showText(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cancels the pending request tagged sendRedPack before tearing down the dialog.
        LiveApi.cancel("sendRedPack");
        super.onDestroy();
    }
}
