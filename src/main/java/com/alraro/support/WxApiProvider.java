package com.alraro.support;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat API object shared by the pay/login screens and the WXEntryActivity/WXPayEntryActivity callbacks.
 * Null until a WeChat app id (the server's wx_appid) is registered.
 */
public final class WxApiProvider {

    private static final WxApiProvider INSTANCE = new WxApiProvider();

    private IWXAPI api;

    private WxApiProvider() {
    }

    public static WxApiProvider getInstance() {
        return INSTANCE;
    }

    public synchronized IWXAPI getApi() {
        return api;
    }

    /** Creates and registers the API for appId; a second call with another id replaces it. */
    public synchronized IWXAPI register(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
        return api;
    }
}
