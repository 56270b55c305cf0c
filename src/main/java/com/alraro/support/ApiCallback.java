package com.alraro.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Callback of the app's API requests. The server answers {"ret":200,"data":{"code":0,"msg":"","info":[...]}}:
 * with ret 200 the data's code, msg and info (each item as JSON text) go to onSuccessInternal, which hands code 700
 * (the login is no longer valid) to onLoginInvalid and the rest to onSuccess; another ret goes to onServerError,
 * and an unreadable reply or a failed request to onError; onFinishInternal comes last.
 */
public abstract class ApiCallback extends StringCallback {

    public static final int CODE_LOGIN_INVALID = 700;

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onError() {
    }

    /** By default: tells the screens (LoginInvalidEvent) and opens LoginInvalidActivity, which leads to login again. */
    public void onLoginInvalid() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInvalidEvent());
        ActivityLauncher.launchLoginInvalid("");
    }

    /** The server refused the request (ret other than 200). */
    public void onServerError(int ret, String msg) {
        onError();
    }

    /** Last of a request's callbacks, after a reply or a failure. */
    protected void onFinishInternal() {
    }

    @Override
    public void onFinish() {
        onFinishInternal();
    }

    public void onSuccessInternal(int code, String msg, String[] info) {
        if (code == CODE_LOGIN_INVALID) {
            onLoginInvalid();
        } else {
            onSuccess(code, msg, info);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject root;
        try {
            root = JSON.parseObject(response.body());
        } catch (RuntimeException e) {
            AppLogger.e("ApiCallback", "unreadable reply: " + e.getMessage());
            root = null;
        }
        if (root == null) {
            onError();
            return;
        }
        int ret = root.getIntValue("ret");
        if (ret != 200) {
            onServerError(ret, root.getString("msg"));
            return;
        }
        JSONObject data = root.getJSONObject("data");
        if (data == null) {
            onError();
            return;
        }
        JSONArray items = data.getJSONArray("info");
        String[] info = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < info.length; i++) {
            Object item = items.get(i);
            info[i] = item instanceof String ? (String) item : JSON.toJSONString(item);
        }
        onSuccessInternal(data.getIntValue("code"), data.getString("msg"), info);
    }

    @Override
    public void onError(Response<String> response) {
        AppLogger.e("ApiCallback", "request failed: " + response.getException());
        onError();
    }

    /** Whether a loading dialog should cover the screen while the request runs. */
    public boolean showLoadingDialog() {
        return false;
    }

    /** The loading dialog to show when showLoadingDialog is true. */
    public android.app.Dialog createLoadingDialog() {
        return null;
    }
}
