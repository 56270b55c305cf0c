// Stand-in written for this build for the OkGo HTTP library (com.lzy.okgo), which no package
// registry serves; it does the work on okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Collects params, headers, tag and retry count, then runs the call on OkGo's client. R is the
 * concrete request type, so the builder methods chain. T names the body type; StringCallback is
 * the only callback, so it is String.
 */
public abstract class Request<T, R extends Request<T, R>> {
    private static final int DEFAULT_RETRY_COUNT = 3;

    protected final String url;
    /** Insertion ordered; a null value is kept here but not sent. */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private int retryCount = DEFAULT_RETRY_COUNT;

    protected Request(String url) {
        this.url = url;
    }

    /**
     * Sets a param; a later value for the same key replaces the earlier one. The trailing flag is
     * there for the callers' signatures only and is not read.
     */
    public R params(String key, String value, boolean... replace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value, boolean... replace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value, boolean... replace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value, boolean... replace) {
        return params(key, String.valueOf(value));
    }

    /** Adds every entry of the map; a null map adds nothing. */
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Set on the okhttp request; OkGo.cancelTag(tag) cancels the call. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** How many times a call that failed with an IOException is repeated; 3 unless set. */
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    /**
     * Runs the call on the calling thread and returns okhttp's response whatever its status. The
     * caller must close it, e.g. by reading the body.
     */
    public okhttp3.Response execute() throws IOException {
        okhttp3.Request request = buildRequest();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        int retriesLeft = retryCount;
        while (true) {
            Call call = client.newCall(request);
            try {
                return call.execute();
            } catch (IOException e) {
                if (call.isCanceled() || retriesLeft <= 0) {
                    throw e;
                }
                retriesLeft--;
            }
        }
    }

    /**
     * Runs the call in the background and reports on the main thread: onSuccess with the
     * converted body for a 2xx status, otherwise onError (an HttpException, the IOException, or
     * whatever convertResponse threw), then onFinish.
     */
    public void execute(final StringCallback callback) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliverError(mainThread, callback, e, null);
            return;
        }
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            private int retriesLeft = retryCount;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retriesLeft > 0) {
                    retriesLeft--;
                    client.newCall(call.request()).enqueue(this);
                    return;
                }
                deliverError(mainThread, callback, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(mainThread, callback, new HttpException(response), response);
                        return;
                    }
                    final Response<String> result =
                            Response.success(callback.convertResponse(response), response);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                            callback.onFinish();
                        }
                    });
                } catch (Throwable t) {
                    deliverError(mainThread, callback, t, response);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** The okhttp request with this request's URL, method, body, headers and tag. */
    protected okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = newRequestBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.tag(tag).build();
    }

    /** A builder with URL, method and body set from url and params. */
    protected abstract okhttp3.Request.Builder newRequestBuilder();

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    private static void deliverError(Handler mainThread, final StringCallback callback,
            Throwable exception, okhttp3.Response rawResponse) {
        final Response<String> result = Response.error(exception, rawResponse);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
