// Stand-in written for this build for the OkGo HTTP library (com.lzy.okgo), which no package
// registry serves; it does the work on okhttp3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

/**
 * Receives the outcome of Request.execute(StringCallback) on the Android main thread: onSuccess
 * or onError, then onFinish. convertResponse runs first, on the network thread.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** body() is null here; getException() tells what went wrong. */
    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }

    /** Turns a 2xx okhttp response into the body handed to onSuccess; here the body text. */
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
