package com.alraro.support;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds what a recharge order needs: the amount, the Alipay and WeChat keys from the charge
 * rules, and the service names that create each kind of order. Paying itself goes through a
 * payment service that is not available here, so no order is paid.
 */
public class ChargeOrderHelper {

    private FragmentActivity activity;
    private PayCallback listener;
    private long amount;
    private String aliPartner = "";
    private String aliSellerId = "";
    private String aliKey = "";
    private String wxAppId = "";
    private String aliNotify = "";
    private String aliOrderService = "";
    private String wxOrderService = "";
    private String paypalOrderService = "";

    public ChargeOrderHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(PayCallback listener) {
        this.listener = listener;
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBalance(long balance) {
        this.amount = balance;
    }

    public void setAliPartner(String aliPartner) {
        this.aliPartner = aliPartner;
    }

    public void setAliSellerId(String aliSellerId) {
        this.aliSellerId = aliSellerId;
    }

    public void setAliKey(String aliKey) {
        this.aliKey = aliKey;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setAliNotify(String aliNotify) {
        this.aliNotify = aliNotify;
    }

    public void setAliNotifyUrl(String aliNotifyUrl) {
        this.aliNotify = aliNotifyUrl;
    }

    public void setAliOrderApi(String service) {
        this.aliOrderService = service;
    }

    public void setAliOrderService(String service) {
        this.aliOrderService = service;
    }

    public void setWxOrderApi(String service) {
        this.wxOrderService = service;
    }

    public void setWxOrderService(String service) {
        this.wxOrderService = service;
    }

    public void setBraintreeOrderApi(String service) {
        this.paypalOrderService = service;
    }

    public void setPaypalOrderService(String service) {
        this.paypalOrderService = service;
    }

    /** Lets go of the activity and the listener. */
    public void release() {
        activity = null;
        listener = null;
    }
}
