package com.alraro.support;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * Tells the user how an order request ended, from the reply the caller packs as code, msg and info
 * (CommonHttpApi.createYipayOrder's): code 1 is an order created, shown with its info (the pay
 * link); any other code shows the server's message.
 */
public class PayResultDialog {

    private final Context context;
    private final JSONObject result;

    public PayResultDialog(Context context, JSONObject result) {
        this.context = context;
        this.result = result;
    }

    public void show() {
        boolean ok = result.getIntValue("code") == 1;
        String msg = result.getString("msg");
        String info = result.getString("info");
        String message;
        if (ok) {
            message = TextUtils.isEmpty(info) ? msg : info;
        } else {
            message = TextUtils.isEmpty(msg) ? "充值失败" : msg;
        }
        new AlertDialog.Builder(context)
                .setTitle(ok ? "订单已提交" : "充值失败")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
