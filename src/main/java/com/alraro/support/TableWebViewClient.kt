/*
 * Drives a WebView showing an H5 table page held to the origin of uri. Lifecycle callbacks report
 * staged progress of 0.35, 0.55 and 0.82 and update loadingState, which turns true only when the
 * committed or finished main document passes sameOrigin. A foreign document goes to
 * clearTableWebView. After a same-origin finish, a script built from seatSelector is injected.
 * Main-frame load or HTTP errors call onMainFrameError, and cross-origin navigations are cancelled
 * before they load.
 */
package com.alraro.support

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class TableWebViewClient(
    private val uri: Uri,
    private val onProgress: (Float) -> Unit,
    private val onStart: Function0<Unit>,
    private val loadingState: LoadingState,
    private val session: TableSession,
    private val onMainFrameError: Function0<Unit>,
    private val onFinished: Function0<Unit>,
    private val seatSelector: String
) : WebViewClient() {

    override fun doUpdateVisitedHistory(webView: WebView, str: String?, bl: Boolean) {
        super.doUpdateVisitedHistory(webView, str, bl)
        // A foreign history entry only drops the loading flag; unlike the commit and finish
        // callbacks, it does not clear the view.
        if (str != null && !sameOrigin(uri, str)) {
            loadingState.setLoading(false)
        }
    }

    override fun onPageCommitVisible(webView: WebView, str: String?) {
        super.onPageCommitVisible(webView, str)
        onProgress(0.55f)
        // A missing or blank URL can't be checked against the origin, so it counts as not loaded.
        if (str == null || str.isBlank()) {
            loadingState.setLoading(false)
            return
        }
        val isSameOrigin = sameOrigin(uri, str)
        loadingState.setLoading(isSameOrigin)
        if (!isSameOrigin) {
            // A foreign document that has already committed is handed to clearTableWebView with
            // the session and the error callback.
            clearTableWebView(session, onMainFrameError, webView, str)
        }
    }

    override fun onPageFinished(webView: WebView, str: String?) {
        super.onPageFinished(webView, str)
        onProgress(0.82f)
        // onFinished runs before any URL check, so it fires even for blank or foreign pages.
        onFinished()
        if (str == null || str.isBlank()) {
            loadingState.setLoading(false)
            return
        }
        val isSameOrigin = sameOrigin(uri, str)
        loadingState.setLoading(isSameOrigin)
        if (!isSameOrigin) {
            if (DebugFlag.isEnabled()) {
                logDeveloperEvent("H5TableScreen", "主文档已离开牌桌来源，跳过座位注入：" + sanitizeUrlForLog(str))
            }
            clearTableWebView(session, onMainFrameError, webView, str)
            return
        }
        if (DebugFlag.isEnabled()) {
            logDeveloperEvent("H5TableScreen", "H5 牌桌加载完成（座位选择器=$seatSelector）")
        }
        // With a blank selector there is nothing to target, so no script is run.
        if (seatSelector.isBlank()) {
            return
        }
        webView.evaluateJavascript(com.alraro.support.buildSeatScriptFor(seatSelector), null)
    }

    override fun onPageStarted(webView: WebView, str: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, str, bitmap)
        onProgress(0.35f)
        onStart()
        // Every start resets loading; only a later same-origin commit or finish sets it true
        // again.
        loadingState.setLoading(false)
    }

    override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        // Subresource failures are ignored; only the main document's failure reaches
        // onMainFrameError.
        if (webResourceRequest.isForMainFrame) {
            if (DebugFlag.isEnabled()) {
                logDeveloperEvent("H5TableScreen", "主文档加载失败：" + sanitizeUrlForLog(webResourceRequest.url?.toString()))
            }
            onMainFrameError()
        }
    }

    override fun onReceivedHttpError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceResponse: WebResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        if (webResourceRequest.isForMainFrame) {
            if (DebugFlag.isEnabled()) {
                logDeveloperEvent("H5TableScreen", "主文档 HTTP 错误：" + webResourceResponse.statusCode + " " + sanitizeUrlForLog(webResourceRequest.url?.toString()))
            }
            onMainFrameError()
        }
    }

    override fun onRenderProcessGone(webView: WebView, renderProcessGoneDetail: RenderProcessGoneDetail): Boolean {
        if (DebugFlag.isEnabled()) {
            logDeveloperEvent("H5TableScreen", "WebView 渲染进程被回收（didCrash=" + renderProcessGoneDetail.didCrash() + "），关闭牌桌")
        }
        loadingState.release()
        // Returning true tells WebView the lost renderer was handled, so the app process is not
        // killed.
        return true
    }

    override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
        val urlString = webResourceRequest.url?.toString()
        // Returning false lets the WebView load the URL itself; true cancels the navigation.
        if (urlString == "about:blank") {
            return false
        }
        if (sameOrigin(uri, urlString)) {
            return false
        }
        if (DebugFlag.isEnabled()) {
            logDeveloperEvent("H5TableScreen", "拦截跨来源导航：" + sanitizeUrlForLog(urlString))
        }
        return true
    }
}
