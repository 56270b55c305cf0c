package com.alraro.support;

import okhttp3.Call;

/** A running raw request (an upload), which its screen cancels when it goes away. */
public final class HttpCall {

    private final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
