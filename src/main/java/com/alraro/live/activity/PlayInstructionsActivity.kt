/*
 * Shows HTML text passed in the launch intent inside a WebView. initData sets the title, then
 * initWebView turns off JavaScript, file and content access and mixed content before loading the
 * string as a page.
 */
package com.alraro.live.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.alraro.common.activity.BaseActivity
import com.alraro.support.ItemLayoutIds
import com.alraro.support.ResourceIds
import com.alraro.support.ResourceIds2
import com.alraro.support.ResourceUtil

class PlayInstructionsActivity : BaseActivity() {

    companion object {
        fun launch(context: Context, content: String) {
            val intent = Intent(context, PlayInstructionsActivity::class.java)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = ItemLayoutIds.activityPlayInstructions

    override fun initData() {
        setTitle(ResourceUtil.getString(ResourceIds.playInstructionsTitle))
        initWebView()
    }

    private fun initWebView() {
        val res: Int = ResourceIds2.webView
        val webView: WebView = this.findViewById(res) as WebView
        val launchIntent: Intent = intent
        // A missing extra loads an empty page.
        val content = launchIntent.getStringExtra("content") ?: ""
        val webSettings = webView.getSettings()
        // The settings are applied before loadDataWithBaseURL, so the content never runs under the
        // default settings.
        webSettings.setJavaScriptEnabled(false)
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowContentAccess(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        // 1 = MIXED_CONTENT_NEVER_ALLOW
        webSettings.setMixedContentMode(1)
        // With a null base URL the HTML is loaded as inline text rather than from any site, so
        // relative links have no server to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }
}
