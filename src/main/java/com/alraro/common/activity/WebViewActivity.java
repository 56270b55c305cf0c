package com.alraro.common.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alraro.support.ActivityLauncher;
import com.alraro.support.DensityUtil;
import com.alraro.support.LayoutIds3;
import com.alraro.support.Logger3;
import com.alraro.support.StringIds8;
import com.alraro.support.StringUtil;
import com.alraro.support.ToastUtil;
import com.alraro.support.UrlBlockUtils;
import com.alraro.support.UrlSafetyKt;
import com.alraro.support.UserSession;
import com.alraro.support.ViewIds;

public class WebViewActivity extends BaseActivity {
    private ProgressBar progressBar;
    private WebView webView;

    private ValueCallback fileCallback;// 文件选择器回调
    private ValueCallback legacyFileCallback;// 旧版文件选择回调
    /**
     * These request codes are final compile-time constants, which is what lets onActivityResult
     * use them as switch case labels.
     */
    private final int requestCodeLegacyFile = 100;// 旧版文件选择的请求码
    private final int requestCodeFileChooser = 200;// 文件选择器的请求码
    private final int requestCodeLogin = 8001;//登录授权请求码
    private final int requestCodeFinish = 8002;//完成请求码


    @Override
    protected int getLayoutId() {
        return LayoutIds3.activityWebView;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // The URL is checked here as well as in openUrlWithOptions, so an intent started by any
        // other path is still validated; a rejected or blocked URL shows a toast and closes the
        // screen before any view is built.
        if (!UrlSafetyKt.isAllowedUrl(url)) {
            Logger3.log("H5 entry blocked: " + UrlSafetyKt.maskUrl(url));
            ToastUtil.show(StringIds8.urlBlocked);
            finish();
            return;
        }
        if (UrlBlockUtils.shouldBlock(url)) {
            ToastUtil.show("暂未开放");
            finish();
            return;
        }
        Logger3.log("H5--->" + UrlSafetyKt.maskUrl(url));
        LinearLayout webContainer = findViewById(ViewIds.webContainer);
        progressBar = findViewById(ViewIds.progressBar);
        webView = new WebView(activity);
        // -1 is MATCH_PARENT for both width and height; the 1dp top margin is converted to pixels
        // for the screen density.
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(-1, -1);
        rl.topMargin = DensityUtil.dp2px(1);
        webView.setLayoutParams(rl);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 仅当入口参数 extra_dark_bg=true 时使用深色背景，否则沿用主题默认背景
        boolean darkBg = getIntent().getBooleanExtra("extra_dark_bg", false);
        if (darkBg) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0xFF0E0E16));
            webContainer.setBackgroundColor(0xFF0E0E16);
            webView.setBackgroundColor(0xFF0E0E16);
        }

        webContainer.addView(webView);
        // WebViewClient 处理页面跳转与标题获取
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger3.log("H5-------->" + UrlSafetyKt.maskUrl(url));
                if (url.startsWith("copy://")) {
                    String copyValue = url.substring("copy://".length());
                    if (!TextUtils.isEmpty(copyValue)) {
                        copyFromPage(WebViewActivity.this, copyValue);
                    }
                } else if (url.startsWith("tel://")) {
                    String phoneNumber = url.substring("tel://".length());
                    if (!TextUtils.isEmpty(phoneNumber)) {//拨号
                        dialFromPage(WebViewActivity.this, phoneNumber);
                    }
                } else if (url.startsWith("auth://")) {
                    // Starts the auth screen with request 8001; a RESULT_OK reply closes this
                    // activity in onActivityResult.
                    ActivityLauncher.launchAuthActivity(WebViewActivity.this, requestCodeLogin);
                } else if (UrlSafetyKt.isNavigationAllowed(url)) {
                    view.loadUrl(url);
                } else {
                    Logger3.log("H5 nav blocked: " + UrlSafetyKt.maskUrl(url));
                    ToastUtil.show(StringIds8.urlBlocked);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page, so the screen title follows the page's own title.
                setTitleText(view.getTitle());
            }
        });
        // WebChromeClient 处理加载进度与文件选择
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at 100; any lower value shows it again, so a new load after
                // completion makes it reappear.
                if (newProgress == 100) {
                    getProgressBar(WebViewActivity.this).setVisibility(View.GONE);
                } else {
                    getProgressBar(WebViewActivity.this).setVisibility(View.VISIBLE);
                    getProgressBar(WebViewActivity.this).setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until the chooser replies with request 200; returning true
                // means this activity, not the WebView, is responsible for answering it.
                setFileCallback(WebViewActivity.this, filePathCallback);
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, requestCodeFileChooser);
                return true;
            }
        });
        // --- WebSettings 配置---
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded pages, while zoom is fully
        // disabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 统一页面文字大小为 100%
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        // 禁止 WebView 访问本地文件与 content://
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Pages loaded over HTTPS may not pull in plain HTTP resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.loadUrl(url);
    }

    public static void forward(Context context, String url) {
        // Always asks for session credentials, which are added only when the domain qualifies.
        openUrl(context, url, true);
    }

    /**
     * 以默认背景打开 H5 页面
     */
    public static void openUrl(Context context, String url, boolean attachSession) {
        openUrlWithOptions(context, url, attachSession, false);
    }

    /**
     * 校验 URL 后打开 H5 页面；attachSession 为 true 且为业务域名时追加 uid 与 token，
     * darkBg 控制是否使用深色背景。
     */
    public static void openUrlWithOptions(Context context, String url, boolean attachSession, boolean darkBg) {
        if (!UrlSafetyKt.isAllowedUrl(url)) {
            Logger3.log("H5 forward blocked: " + UrlSafetyKt.maskUrl(url));
            ToastUtil.show(StringIds8.urlBlocked);
            return;
        }
        // Example with uid U and token T: /page becomes /page?&uid=U&token=T, and /page?a=1
        // becomes /page?a=1&uid=U&token=T; non-business URLs open unchanged with only a log entry.
        if (attachSession && UrlSafetyKt.isBusinessDomain(url)) {
            if (!url.contains("?")) {
                url = StringUtil.concat(url, "?");
            }
            url = StringUtil.concat(url, "&uid=", UserSession.getInstance().getUid(), "&token=", UserSession.getInstance().getToken());
        } else if (attachSession) {
            Logger3.log("H5 入口非业务域名，已跳过凭据追加: " + UrlSafetyKt.maskUrl(url));
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("extra_dark_bg", darkBg);
        context.startActivity(intent);
    }

    private void dial(String number) {
        // ACTION_DIAL only prefills the dialer; the user still has to start the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    private void copyToClipboard(String value) {
        // Copies as plain text with the label "text" and confirms with a toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", value);
        clipboardManager.setPrimaryClip(clip);
        ToastUtil.show(StringIds8.copySuccess);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeLegacyFile:
                handleLegacyFileResult(resultCode, data);
                break;
            case requestCodeFileChooser:
                handleFileChooserResult(resultCode, data);
                break;
            case requestCodeLogin:
                // Both the login and finish requests close the screen only on RESULT_OK; a
                // cancelled result leaves the page open.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case requestCodeFinish:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    private void handleLegacyFileResult(int resultCode, Intent data) {
        // The stored callback gets a single Uri, or null on cancel or missing data, and is then
        // cleared so it is answered once.
        if (legacyFileCallback != null) {
            if (resultCode == RESULT_OK && data != null) {
                Uri result = data.getData();
                legacyFileCallback.onReceiveValue(result);
            } else {
                legacyFileCallback.onReceiveValue(null);
            }
            legacyFileCallback = null;
        }
    }

    private void handleFileChooserResult(int resultCode, Intent data) {
        if (fileCallback == null) {
            return;
        }
        // parseResult turns the returned intent into the Uri array the page expects; a cancel or
        // missing data answers null instead, and clearing the field afterwards ensures each
        // request is answered once.
        if (resultCode == RESULT_OK && data != null) {
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            fileCallback.onReceiveValue(results);
        } else {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = null;
    }

    @Override
    public void onBackPressed() {
        // On the auth success page, back closes the screen instead of returning to earlier pages
        // in history.
        if (isAuthSuccessPage()) {
            finish();
            return;
        }
        if (canGoBackInPage()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    // 检查当前页面是否为"认证成功"页面
    private boolean isAuthSuccessPage() {
        if (webView != null) {
            String currentUrl = webView.getUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                // Matched as a substring anywhere in the current URL, including query text.
                return currentUrl.contains("Appapi/Auth/succ");
            }
        }
        return false;
    }

    // 检查 WebView 是否可以返回
    protected boolean canGoBackInPage() {
        return webView != null && webView.canGoBack();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its container before destroy is called on it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Static accessors through which the anonymous clients reach this activity's private fields
     * and methods.
     */
    static ProgressBar getProgressBar(WebViewActivity activity) {
        return activity.progressBar;
    }
    static void setFileCallback(WebViewActivity activity, ValueCallback callback) {
        activity.fileCallback = callback;
    }
    static void dialFromPage(WebViewActivity activity, String number) {
        activity.dial(number);
    }
    static void copyFromPage(WebViewActivity activity, String value) {
        activity.copyToClipboard(value);
    }
}
