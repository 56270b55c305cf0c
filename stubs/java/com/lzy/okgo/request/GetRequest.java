// Stand-in written for this build for the OkGo HTTP library (com.lzy.okgo), which no package
// registry serves; it does the work on okhttp3.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

/** A GET whose params are appended to the URL's query, after any query the URL already has. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newRequestBuilder() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build()).get();
    }
}
