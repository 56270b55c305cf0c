/*
 * Builds one shared OkHttpClient, hands it to OkGo, and creates GET, POST and multipart upload
 * requests aimed at a base URL plus a service name. The base URL is read from UserSession once, in
 * the private constructor that getInstance runs on first use, so later changes to it do not reach
 * request URLs. Application interceptors run in the order added: placeholder-host rewrite,
 * RequestInterceptor, logging, then SignInterceptor. A network interceptor then sees every network
 * hop, redirects included. OkGo requests carry a tag for cancelRequests and the lang value set
 * through setLanguage.
 */
package com.alraro.support;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    /**
     * Assigned once under the class lock in getInstance; volatile lets threads that skip the lock
     * see the fully built client.
     */
    private static volatile ApiClient instance;

    private String baseUrl;
    private String language;
    private OkHttpClient client;

    private ApiClient() {
        String host = UserSession.getBaseUrl();
        if (host == null || host.isEmpty()) {
            host = "http://10.0.2.2";
        }
        // Example: a stored host H gives H/appapi/?service=, and getRequest("X", tag) then targets
        // H/appapi/?service=X, with the service name appended as is.
        this.baseUrl = host + "/appapi/?service=";

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        if (AppConfig.debug) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // At most 8 requests to one host run at once, and further ones wait in the dispatcher
        // queue; connect, read and write timeouts below are each 10000 ms.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(8);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(10000L, unit)
                .readTimeout(10000L, unit)
                .writeTimeout(10000L, unit)
                .addInterceptor(new Interceptor() {
                    // Points placeholder video URLs at the configured server
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        String url = request.url().toString();
                        if (url.contains("video.localhost:8080")) {
                            String serverUrl = UserSession.getBaseUrl();
                            if (serverUrl == null || serverUrl.isEmpty()) {
                                serverUrl = "http://10.0.2.2";
                            }
                            // The server base URL is re-read on each matching request, unlike
                            // baseUrl. Only its scheme is stripped, so the request keeps its own
                            // scheme and path: a server value with host part h:9000 turns host
                            // video.localhost:8080 into h:9000, replacing every occurrence. If the
                            // result does not parse, the request proceeds unchanged.
                            String replacement = serverUrl.replaceFirst("^https?://", "");
                            replacement = url.replace("video.localhost:8080", replacement);
                            HttpUrl rewrittenUrl = HttpUrl.parse(replacement);
                            if (rewrittenUrl != null) {
                                return chain.proceed(request.newBuilder().url(rewrittenUrl).build());
                            }
                        }

                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new RequestInterceptor()).addInterceptor(loggingInterceptor)
                .addInterceptor(new SignInterceptor())
                .addNetworkInterceptor(new Interceptor() {
                    // Drops the signature headers once a request was redirected away from the signed URL
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        // Network interceptors run once per network attempt, so after a redirect
                        // request.url() is the new target while the UrlTag still holds the URL it
                        // was made with; the three signature headers are then removed before
                        // sending.
                        SignInterceptor.UrlTag tag = request.tag(SignInterceptor.UrlTag.class);
                        if (tag != null && !tag.getUrl().equals(request.url())) {
                            request = request.newBuilder().removeHeader("X-Sign").removeHeader("X-Timestamp").removeHeader("X-Nonce").build();
                            Log.e("HttpClient", "redirect sign-strip: " + tag.getUrl() + " -> " + request.url());
                        }

                        return chain.proceed(request);
                    }
                });
        // Applied to the builder before build(), so whatever it sets becomes part of the client.
        SslPinConfig.INSTANCE.configure(builder);
        this.client = builder.build();
        // OkGo sends through this same client, so getRequest and postRequest share the
        // interceptors, timeouts and dispatcher used by uploadAvatar.
        OkGo.getInstance().init(AppContextHolder.getApplication()).setOkHttpClient(this.client);
    }

    public static ApiClient getInstance() {
        // The outer check skips the lock once built; the inner one stops two threads that both saw
        // null from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void cancelRequests(String tag) {
        // Only requests carrying this tag are cancelled; uploadAvatar sets no tag, so its returned
        // Call must be cancelled directly.
        OkGo.getInstance().cancelTag(tag);
    }

    public <T> GetRequest<T> getRequest(String service, String tag) {
        // language is null until setLanguage runs and is read when each request is built, so a
        // change affects only later requests.
        return (GetRequest) ((GetRequest) OkGo.get(baseUrl + service).tag(tag)).params("lang", language, new boolean[0]);
    }

    public PostRequest postRequest(String service, String tag) {
        return (PostRequest) ((PostRequest) OkGo.post(baseUrl + service).tag(tag)).params("lang", language, new boolean[0]);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Call uploadAvatar(File avatar, String service, Callback callback) {
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "avatar.jpg", RequestBody.create(MediaType.parse("image/*"), avatar))
                .build();
        Request request = new Request.Builder()
                .url(baseUrl + service)
                .post(requestBody)
                .build();
        Call call = this.client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /** Cancels the requests sent under the tag, as cancelRequests on the shared client. */
    public static void cancel(String tag) {
        getInstance().cancelRequests(tag);
    }
}
