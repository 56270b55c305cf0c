/*
 * Runs a dialog where the user types a cash amount, sees a live preview of ten diamonds per unit,
 * and sends the exchange through CommonHttpApi once local checks pass. The exchanging flag and the
 * disabled button block repeat sends until onFinish clears them. Every success, and also an error
 * with an unknown result, reports figures to the optional listener and closes the dialog; a
 * rejected request leaves it open. Views are bound only in onCreate, so the text helpers need the
 * dialog to be shown first.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

public class ExchangeDiamondDialog extends Dialog implements View.OnClickListener {
    private EditText amountInput;
    private TextView balanceText;
    /**
     * Cash balance passed in at construction; it caps the amount and is never refreshed after an
     * exchange.
     */
    private double balance;
    private TextView diamondText;
    /**
     * Set just before the request is sent and cleared in onFinish, so a second tap while a request
     * is pending does nothing.
     */
    private boolean exchanging;
    private TextView exchangeButton;
    private OnExchangeListener listener;

    public interface OnExchangeListener {
        void onExchanged(double originCash, double withdrawCash, double depositUserCash);
    }

    public ExchangeDiamondDialog(Context context, double balance) {
        super(context, StyleIds.dialogTheme);
        this.exchanging = false;
        this.balance = balance;
    }

    /**
     * Previews the diamond count at ten per unit, truncated: "2.57" gives 25.7, shown as 25; empty
     * or unparsable text shows 0.
     */
    private void updateDiamondText(String input) {
        if (TextUtils.isEmpty(input)) {
            this.diamondText.setText("0 钻石");
            return;
        }
        try {
            long diamonds = (long) (Double.parseDouble(input) * 10.0d);
            this.diamondText.setText(diamonds + " 钻石");
        } catch (NumberFormatException e) {
            this.diamondText.setText("0 钻石");
        }
    }

    private void updateBalanceText() {
        this.balanceText.setText(String.format("%.2f 元", Double.valueOf(this.balance)));
    }

    private void bindViews() {
        this.balanceText = (TextView) findViewById(ViewIds.balanceText);
        this.diamondText = (TextView) findViewById(ViewIds.diamondText);
        this.amountInput = (EditText) findViewById(ViewIds.amountInput);
        this.exchangeButton = (TextView) findViewById(ViewIds.exchangeButton);
        findViewById(ViewIds.closeButton).setOnClickListener(this);
        this.exchangeButton.setOnClickListener(this);
        this.amountInput.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                ExchangeDiamondDialog.this.updateDiamondText(s.toString());
            }
        });
    }

    /**
     * Checks run in order: empty text, then unparsable text, then a non-positive amount, then
     * below the minimum of 1, then above the balance; each shows its own toast and stops.
     */
    private void performExchange() {
        String text = this.amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入兑换金额");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入有效的金额");
            return;
        }
        if (amount <= 0.0d) {
            ToastUtil.show("兑换金额必须大于0");
            return;
        }
        // Zero or negative amounts were already caught above, so this only catches values such as
        // 0.5.
        if (amount < 1.0d) {
            ToastUtil.show("最低兑换金额为1元");
            return;
        }
        if (amount > this.balance) {
            ToastUtil.show("余额不足");
            return;
        }
        // Checked after validation, so a bad input still gets its toast while a request is in
        // flight.
        if (this.exchanging) {
            return;
        }
        this.exchanging = true;
        if (this.exchangeButton != null) {
            this.exchangeButton.setEnabled(false);
        }
        Logger3.log("ExchangeDiamondDialog", ">>> performExchange: amount=" + amount);
        // The callbacks capture amount so they can estimate diamonds when the server figures are
        // missing.
        CommonHttpApi.exchangeDiamond(amount, new ApiCallback() {
            @Override
            public void onSuccess(int ret, String msg, String[] info) {
                // Needs ret 0 and at least three info entries; a null or empty entry is read as 0
                // instead of failing the parse.
                if (ret == 0 && info != null && info.length >= 3) {
                    try {
                        String str = info[0];
                        double originCash = Double.parseDouble((str == null || str.isEmpty()) ? "0" : info[0]);
                        String str2 = info[1];
                        double withdrawCash = Double.parseDouble((str2 == null || str2.isEmpty()) ? "0" : info[1]);
                        String str3 = info[2];
                        double depositUserCash = Double.parseDouble((str3 == null || str3.isEmpty()) ? "0" : info[2]);
                        if (depositUserCash > 0.0d) {
                            // The toast truncates the diamond count, so 50.9 shows as 50.
                            ToastUtil.show("兑换成功 获得 " + ((long) depositUserCash) + " 钻石");
                        } else {
                            ToastUtil.show("兑换成功");
                        }
                        if (ExchangeDiamondDialog.this.listener != null) {
                            ExchangeDiamondDialog.this.listener.onExchanged(originCash, withdrawCash, depositUserCash);
                        }
                        ExchangeDiamondDialog.this.dismiss();
                        return;
                    } catch (NumberFormatException e2) {
                        Logger3.log("ExchangeDiamondDialog", ">>> 解析返回数据失败: " + e2.getMessage());
                        ToastUtil.show("兑换成功");
                        if (ExchangeDiamondDialog.this.listener != null) {
                            ExchangeDiamondDialog.this.listener.onExchanged(-1.0d, -1.0d, amount * 10.0d);
                        }
                        ExchangeDiamondDialog.this.dismiss();
                        return;
                    }
                }
                // Reached for a nonzero ret or for fewer than three entries; the dialog stays open
                // so the user can retry.
                Logger3.log("ExchangeDiamondDialog", ">>> 兑换失败: code=" + ret + ", msg=" + msg + ", info=" + (info != null ? Arrays.toString(info) : "null"));
                ToastUtil.show((msg == null || msg.isEmpty()) ? "兑换失败" : msg);
            }

            @Override
            public void onServerError(int code, String msg) {
                Logger3.log("ExchangeDiamondDialog", ">>> 兑换被服务端拒绝: ret=" + code + ", msg=" + msg);
                ToastUtil.show((msg == null || msg.isEmpty()) ? "兑换失败" : msg);
            }

            @Override
            public void onError() {
                Logger3.log("ExchangeDiamondDialog", ">>> 兑换请求结果未知，尝试刷新余额");
                ToastUtil.show("网络异常，请查看余额确认结果");
                if (ExchangeDiamondDialog.this.listener != null) {
                    ExchangeDiamondDialog.this.listener.onExchanged(-1.0d, -1.0d, amount * 10.0d);
                }
                ExchangeDiamondDialog.this.dismiss();
            }

            @Override
            public void onFinish() {
                // Clears the guard and re-enables the button so another attempt can be made.
                ExchangeDiamondDialog.this.exchanging = false;
                if (ExchangeDiamondDialog.this.exchangeButton != null) {
                    ExchangeDiamondDialog.this.exchangeButton.setEnabled(true);
                }
                super.onFinish();
            }
        });
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        // Cancels the pending request under the "EXCHANGE_DIAMOND" tag before the dialog closes.
        CommonHttpApi.cancelRequest("EXCHANGE_DIAMOND");
        super.dismiss();
    }

    public void setListener(OnExchangeListener listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.closeButton) {
            dismiss();
        } else if (id == ViewIds.exchangeButton) {
            performExchange();
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.exchangeDiamondDialog);
        Window window = getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER; -1 and -2 below are MATCH_PARENT and WRAP_CONTENT, so the
            // dialog spans the full width and wraps its height.
            window.setGravity(17);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }
        // Must follow setContentView, or the lookups in bindViews find no views.
        bindViews();
        updateBalanceText();
    }
}
