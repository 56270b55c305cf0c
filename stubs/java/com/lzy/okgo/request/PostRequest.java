// Stand-in written for this build for the OkGo HTTP library (com.lzy.okgo), which no package
// registry serves; it does the work on okhttp3.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;

/** A POST whose params are sent as a form body (application/x-www-form-urlencoded). */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newRequestBuilder() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(url).post(form.build());
    }
}
