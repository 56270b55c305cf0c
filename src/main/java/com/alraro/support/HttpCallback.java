package com.alraro.support;

import java.io.IOException;

/**
 * Callback of a request: a service call's reply comes as an ApiCallback's (onSuccess with code, msg and info),
 * a raw upload's (ApiClient2.uploadAvatar) as onResponse or onFailure. Each user overrides the ones it needs.
 */
public abstract class HttpCallback extends ApiCallback {

    @Override
    public void onSuccess(int code, String msg, String[] info) {
    }

    public void onFailure(HttpCall call, IOException e) {
    }

    public void onResponse(HttpCall call, ResponseWrapper response) {
    }
}
