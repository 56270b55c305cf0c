/*
 * Opens the page given in the "url" extra inside an X5 WebView, after refusing URLs that
 * UrlSafetyKt or GameUrlFilter reject. initData reads the intent and builds the view with file and
 * content access off. It blocks navigations to javascript:, file: and content: schemes, loads the
 * page, and opens a coin conversion dialog whose confirm calls convertCoins. A floating panel
 * offers close, refresh and collapse, while back steps through page history except on two finish
 * pages. Full-screen views swap the web container out of its parent and back.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.AppWebView;
import com.alraro.support.DialogUtil;
import com.alraro.support.GameUrlFilter;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.Logger3;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.StringIds8;
import com.alraro.support.ToastUtil;
import com.alraro.support.UrlSafetyKt;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

public class NewWebViewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeButton;
    private ImageView collapseButton;
    private View expandedPanel;
    private ImageView expandButton;
    /**
     * Extras from the launching intent: the balance shown in the conversion dialog, and the sign
     * and flag sent with the conversion request.
     */
    private String gameBalance;
    private String gameSign;
    /**
     * Pending file-pick callbacks; each one is answered once, with the result or with null, and
     * then cleared.
     */
    private ValueCallback fileCallback;
    private ValueCallback fileChooserCallback;
    /**
     * These values match the cases in onActivityResult.
     */
    private final int requestCodeUpload = 100;
    private final int requestCodeChooser = 200;
    private ProgressBar progressBar;
    private ImageView refreshButton;
    private String qipaiFlag;
    private AppWebView webView;

    /**
     * The entry URL, checked in initData and reused by reloadHandler.
     */
    String url;

    private Dialog progressDialog;

    /**
     * A message with what equal to 1 reloads the entry URL rather than the current page; other
     * messages fall through to the default handling.
     */
    private Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && webView != null) {
                webView.loadUrl(url);
            }
            super.handleMessage(msg);
        }
    };

    static boolean isUnsafeUrl(String url) {
        return isUnsafeScheme(url);
    }

    // Schemes that could run script or reach local data are not allowed to load.
    private static boolean isUnsafeScheme(String url) {
        if (url == null) {
            return false;
        }
        // Locale.US keeps lowercasing the same under any device locale. "JavaScript:alert(1)"
        // becomes "javascript:alert(1)" and is refused, while null and "" pass.
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("javascript:")
                || lower.startsWith("file:")
                || lower.startsWith("content:");
    }

    private boolean isFinishPage() {
        if (webView != null) {
            String rawUrl = webView.getUrl();

            if (TextUtils.isEmpty(rawUrl)) {
                return false;
            }

            // On these two pages back closes the screen instead of going back through history.
            return rawUrl.contains("g=Appapi&m=Auth&a=success") || rawUrl.contains("g=Appapi&m=Family&a=home");
        }
        return false;
    }

    private void handleUploadResult(int resultCode, Intent data) {
        if (fileCallback == null) {
            return;
        }
        // A cancelled pick or missing data still answers the callback, with null, so the page is
        // not left waiting.
        if (resultCode == RESULT_OK && data != null) {
            Uri result = data.getData();
            fileCallback.onReceiveValue(result);
        } else {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = null;
    }

    private void handleChooserResult(int resultCode, Intent data) {
        if (fileChooserCallback == null) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // parseResult turns the returned intent into the Uri array the chooser callback
            // expects.
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            fileChooserCallback.onReceiveValue(result);
        } else {
            fileChooserCallback.onReceiveValue(null);
        }
        fileChooserCallback = null;
    }

    private void convertCoins() {
        // A new dialog is created for each conversion, and onFinish dismisses it.
        progressDialog = DialogUtil.textLoadingDialog(this, "正在转化中");
        progressDialog.show();
        ApiClient2.convertGameCoins(qipaiFlag, "0", gameSign, new ApiCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String msg, String[] dataArray) {
                if (code == 0) {
                    ToastUtil.show(ResourceUtil.getString(StringIds2.operation_success));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_new_web_view;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Both checks run before any view is touched. A rejected URL closes the screen at once,
        // and only a redacted form of it is logged.
        if (!UrlSafetyKt.isAllowedUrl(url)) {
            Logger3.log("H5 entry blocked: " + UrlSafetyKt.redact(url));
            ToastUtil.showRes(StringIds8.url_blocked);
            finish();
            return;
        }
        if (GameUrlFilter.shouldBlock(url)) {
            ToastUtil.show("暂未开放");
            finish();
            return;
        }
        qipaiFlag = intent.getStringExtra("isqipai");
        gameSign = intent.getStringExtra("game_biao_shi");
        gameBalance = intent.getStringExtra("game_balance");
        setTitle(intent.getStringExtra("game_name"));

        Logger3.log("H5--->" + UrlSafetyKt.redact(url));

        expandedPanel = findViewById(IdRes.expanded_panel);
        expandButton = (ImageView) findViewById(IdRes.btn_expand);
        closeButton = (ImageView) findViewById(IdRes.btn_close);
        refreshButton = (ImageView) findViewById(IdRes.btn_refresh);
        collapseButton = (ImageView) findViewById(IdRes.btn_collapse);
        closeButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        expandedPanel.setOnClickListener(this);
        LinearLayout webContainer = (LinearLayout) findViewById(IdRes.web_container);
        progressBar = (ProgressBar) findViewById(IdRes.progress_bar);
        // The WebView is created in code and added to web_container with -1, MATCH_PARENT, for
        // both width and height.
        webView = new AppWebView(this, null);
        LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        webView.setLayoutParams(webLayoutParams);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webContainer.addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A request without a URL maps to "", which isUnsafeUrl lets through.
                String targetUrl = request.getUrl() != null ? request.getUrl().toString() : "";
                if (isUnsafeUrl(targetUrl)) {
                    Logger3.log("H5 nav blocked: " + UrlSafetyKt.redact(targetUrl));
                    // Returning true cancels the navigation, and false lets the WebView load it as
                    // usual; the String overload below applies the same rule.
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isUnsafeUrl(url)) {
                    Logger3.log("H5 nav blocked: " + UrlSafetyKt.redact(url));
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            View customView;
            View originalView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public void onHideCustomView() {
                // Tells the WebView the full-screen view is closed, then puts web_container back
                // in the parent where that view was.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(originalView);
                }

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // web_container is removed from its parent and the full-screen view is added to
                // that parent in its place.
                LinearLayout tempLayout = (LinearLayout) findViewById(IdRes.web_container);
                ViewGroup tempParent = (ViewGroup) tempLayout.getParent();
                tempParent.removeView(tempLayout);
                tempParent.addView(view);
                customView = view;
                originalView = tempLayout;
                customViewCallback = callback;
            }
        });
        WebSettings settings = webView.getSettings();
        // File and content access are off here, matching the scheme block on navigations, while
        // JavaScript and DOM storage stay on for page scripts.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(1);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go to app-private directories from getDir with mode
        // 0.
        settings.setAppCachePath(getDir("appcache", 0).getPath());
        settings.setDatabasePath(getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        System.currentTimeMillis();
        webView.loadUrl(url);
        // Cookie sync runs after the load has been started.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // The conversion dialog opens every time this screen is set up. The text it passes is not
        // used, and confirm only starts convertCoins.
        DialogUtil.showCoinConvertDialog(activity, gameBalance, qipaiFlag, new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String input) {
                convertCoins();
            }
        });
    }

    protected boolean hasHistory() {
        return webView != null && webView.canGoBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 200 and 100 are the values of requestCodeChooser and requestCodeUpload.
            case 200: {
                handleChooserResult(resultCode, data);
                break;
            }
            case 100: {
                handleUploadResult(resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finish pages close the screen first; otherwise history goes back one page, and only an
        // empty history closes the screen.
        if (isFinishPage()) {
            finish();
        } else {
            if (hasHistory()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Expand shows the panel and hides the expand button, and collapse does the reverse, so
        // exactly one of the two is visible.
        if (view.getId() == IdRes.btn_expand) {
            expandedPanel.setVisibility(View.VISIBLE);
            expandButton.setVisibility(View.GONE);
        } else if (view.getId() == IdRes.btn_close) {
            finish();
        } else if (view.getId() == IdRes.btn_collapse) {
            expandedPanel.setVisibility(View.GONE);
            expandButton.setVisibility(View.VISIBLE);
        } else if (view.getId() == IdRes.btn_refresh) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy, so the container no longer
            // holds it.
            ViewGroup mViewParent = (ViewGroup) webView.getParent();
            if (mViewParent != null) {
                mViewParent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
