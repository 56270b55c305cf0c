package com.alraro.support;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static ApiClient instance;

    private String baseUrl;
    private String language;
    private oQ0 client;

    private ApiClient() {
        String host = UserSession.getBaseUrl();
        if (host == null || host.isEmpty()) {
            host = "http://10.0.2.2";
        }
        // Fixed at construction: a base URL stored later is not seen by this instance. Every
        // request appends its service name to this prefix.
        this.baseUrl = host + "/appapi/?service=";

        K90 loggingInterceptor = new K90("http");
        if (AppConfig.debug) {
            loggingInterceptor.g(K90.a.BASIC);
        } else {
            loggingInterceptor.g(K90.a.NONE);
        }

        oO dispatcher = new oO();
        dispatcher.m(8);
        // All three settings below are 10000 ms, that is 10 seconds.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        oQ0.a builder = new oQ0.a()
                .h(dispatcher)
                .e(10000L, unit)
                .V(10000L, unit)
                .Y(10000L, unit)
                .a(new Te0() {
                    // Points placeholder video URLs at the configured server
                    @Override
                    public He1 intercept(Te0.a chain) {
                        Nd1 request = chain.f();
                        String url = request.k().toString();
                        // Only the host part is swapped. The scheme is stripped from the
                        // configured base URL, and the remainder replaces each occurrence of the
                        // placeholder, so the request's own scheme and path stay. If the result
                        // does not parse, the request goes out unchanged.
                        if (url.contains("video.localhost:8080")) {
                            String serverUrl = UserSession.getBaseUrl();
                            String replacement = serverUrl.replaceFirst("^https?://", "");
                            replacement = url.replace("video.localhost:8080", replacement);
                            R90 rewrittenUrl = R90.m(replacement);
                            if (rewrittenUrl != null) {
                                return chain.a(request.h().p(rewrittenUrl).b());
                            }
                        }

                        return chain.a(request);
                    }
                })
                .a(new RequestInterceptor()).a(loggingInterceptor)
                .a(new SignInterceptor())
                .b(new Te0() {
                    // Drops the signature headers once a request was redirected away from the signed URL
                    @Override
                    public He1 intercept(Te0.a chain) {
                        Nd1 request = chain.f();
                        SignInterceptor.UrlTag tag = (SignInterceptor.UrlTag) request.j(SignInterceptor.UrlTag.class);
                        // SignInterceptor tags a request with the URL it signed. Untagged requests
                        // pass through, and a current URL that differs from the tag means a
                        // redirect happened.
                        if (tag != null && !tag.getUrl().equals(request.k())) {
                            request = request.h().m("X-Sign").m("X-Timestamp").m("X-Nonce").b();
                            Log.e("HttpClient", "redirect sign-strip: " + tag.getUrl().d() + " -> " + request.k().d());
                        }

                        return chain.a(request);
                    }
                });
        SslPinConfig.INSTANCE.configure(builder);
        this.client = builder.c();
        // OkGo is pointed at this client, so getRequest and postRequest share its interceptors,
        // timeouts and pinning.
        OkGo.getInstance().init(AppContextHolder.getApplication()).setOkHttpClient(this.client);
    }

    /**
     * The constructor also initialises OkGo, so getInstance() must run before any OkGo request is
     * built through this class.
     */
    public static ApiClient getInstance() {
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
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * lang stays null until setLanguage is called. The tag is what cancelRequests matches.
     */
    public GetRequest getRequest(String service, String tag) {
        return (GetRequest) ((GetRequest) OkGo.get(baseUrl + service).tag(tag)).params("lang", language, new boolean[0]);
    }

    public PostRequest postRequest(String service, String tag) {
        return (PostRequest) ((PostRequest) OkGo.post(baseUrl + service).tag(tag)).params("lang", language, new boolean[0]);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Goes straight to the client rather than through OkGo. It carries no lang parameter and no
     * tag, so cancelRequests cannot stop it; cancel through the returned call. The part is always
     * named avatar.jpg, whatever the file is called.
     */
    public Yh uploadAvatar(File avatar, String service, Ci callback) {
        wK0 requestBody = new wK0.a()
                .e(wK0.k)
                .b("file", "avatar.jpg", Pd1.create(kG0.g("image/*"), avatar))
                .d();
        Nd1 request = new Nd1.a()
                .q(baseUrl + service)
                .k(requestBody)
                .b();
        Yh call = this.client.a(request);
        call.u(callback);
        return call;
    }
}
