/*
 * Shows a cancelable popup that steps through ad images parsed from the json string and can end
 * with an HTML notice in a WebView. onActivityCreated parses json and picks the first screen. It
 * routes taps on the image, the root view and the close icon to showNextAdOrHtml, which loads the
 * next image, switches to the HTML once, or dismisses the dialog. After the page loads, a posted
 * script measures the content height, and applyHeightResult sizes the WebView to it, capped at 400
 * dp.
 */
package com.alraro.support

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alraro.main.bean.AdBean

class AdDialogFragment : BaseDialogFragment() {

    private lateinit var imgView: ImageView
    private lateinit var webView: WebView
    private lateinit var llWeb: View
    private lateinit var ivClose: ImageView

    /**
     * Ad entries parsed from the tanchuang field; this stays empty when the field is absent.
     */
    private var ads: List<AdBean> = emptyList()
    /**
     * Index of the ad image on screen; it starts at 0 because onActivityCreated loads ads[0], and
     * only showNextAdOrHtml advances it.
     */
    private var adIndex: Int = 0
    /**
     * Set once the HTML view is shown; after that, showHtmlContent returns early and the next tap
     * closes the dialog.
     */
    private var shown: Boolean = false

    /**
     * Raw JSON payload; it must be assigned before onActivityCreated runs, because it is parsed
     * there.
     */
    var json = ""

    override fun canCancel(): Boolean {
        return true
    }

    override fun getStyle(): Int {
        return StyleIds.adDialog
    }

    override fun getLayoutResId(): Int {
        return LayoutRes.adDialog
    }

    override fun configureWindow(window: Window?) {
        window!!.addFlags(Int.MIN_VALUE)
        window.navigationBarColor = Color.TRANSPARENT
        val lp = window.attributes
        lp.width = -1
        lp.height = -1
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        imgView = findView(IdRes.imgView) as ImageView
        webView = findView(IdRes.webView) as WebView
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        llWeb = findView(IdRes.llWeb)
        ivClose = findView(IdRes.ivClose) as ImageView

        val jsonObject = JSON.parseObject(json)

        // A missing tanchuang field gives an empty list, which lets the HTML-only branch below be
        // taken.
        ads = jsonObject.getString("tanchuang")?.let {
            JSON.parseArray(it, AdBean::class.java)
        } ?: emptyList()

        val htmlContent: String? = jsonObject.getString("tanchuang_text")

        (findView(IdRes.tvClose) as TextView?)?.setOnClickListener {
            closeAd()
        }

        // The HTML is shown at once only when there are no ads; otherwise it waits until after the
        // last image. Example: 2 ads plus HTML give image 0, then image 1, then the HTML.
        if (ads.isEmpty() && !htmlContent.isNullOrEmpty()) {
            showHtmlContent(htmlContent)
        } else {
            imgView.visibility = View.VISIBLE
            llWeb.visibility = View.GONE
            ivClose.visibility = View.VISIBLE

            if (ads.isNotEmpty()) {
                ImageLoader.loadStableUrl(context, ads[0].image, imgView)
            }
        }

        // The image, the root view and the close icon share one handler, so a tap on any of them
        // advances the sequence the same way.
        imgView.setOnClickListener {
            showNextAdOrHtml(htmlContent)
        }

        rootView.setOnClickListener {
            showNextAdOrHtml(htmlContent)
        }

        ivClose.setOnClickListener {
            showNextAdOrHtml(htmlContent)
        }
    }

    private fun showNextAdOrHtml(html: String?) {
        // Once the HTML is on screen, any tap closes the dialog instead of advancing.
        if (shown) {
            closeAd()
            return
        }
        // Advances only while a later ad exists. With 3 ads, the first two taps load indexes 1 and
        // 2, and the third tap falls through to the HTML or closes.
        if (adIndex < ads.size - 1) {
            adIndex++
            val adLogUrl=ads[adIndex].image
            ImageLoader.loadStableUrl(context, adLogUrl, imgView)
        } else if (!html.isNullOrEmpty()) {
            showHtmlContent(html)
        } else {
            closeAd()
        }
    }

    private fun showHtmlContent(html: String) {
        if (shown) return

        shown = true

        imgView.visibility = View.GONE
        ivClose.visibility = View.GONE
        llWeb.visibility = View.VISIBLE

        val preview = StringUtils.truncate(html, 120)
        AppLogger.log("AdDialogFragment", "公告HTML len=${html.length}: $preview")

        webView.setBackgroundColor(Color.TRANSPARENT)
        // File access, content access and mixed content are all turned off before the HTML from
        // the payload is loaded.
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // JavaScript is needed by evaluateJavascript in evaluateContentHeight; applyHeightResult
        // turns it off again after a positive measurement.
        webView.settings.javaScriptEnabled = true


        webView.webViewClient = object : WebViewClient() {
            // Measuring waits until the page has finished loading, so the body's layout exists.
            override fun onPageFinished(view: WebView?, url: String?) {
                AppLogger.log("AdDialogFragment", "公告 onPageFinished url=$url")
                measureHtmlHeight()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                AppLogger.log("AdDialogFragment", "公告 onReceivedError code=$errorCode desc=$description")
            }
        }

        // Wraps the fragment in a UTF-8 page with a device-width viewport and compact text styles,
        // and limits images to the view's width.
        val fullHtml =
            "<html><head><meta charset=\"UTF-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
            "<style>" +
            "body{margin:0;padding:0;color:#333333;font-size:14px;line-height:1.6;word-break:break-word;}" +
            "img{max-width:100%;height:auto;}" +
            "h1,h2,h3{font-size:15px;font-weight:bold;color:#333333;margin:0 0 10px 0;}" +
            "p{margin:0 0 10px 0;}" +
            "</style>" +
            "</head><body>$html</body></html>"
        webView.loadDataWithBaseURL(null, fullHtml, "text/html", "UTF-8", null)
    }

    private fun measureHtmlHeight() {
        // Posting runs the script from the view's message queue, after the current callback has
        // returned.
        webView.post {
            evaluateContentHeight()
        }
    }

    private fun evaluateContentHeight() {
        // The script returns the greatest bottom edge among the body's direct children, plus the
        // last child's bottom margin, rounded up in CSS pixels; it returns 0 when there is no
        // body.
        webView.evaluateJavascript(
            "(function(){var b=document.body;if(!b)return 0;var m=0;" +
            "for(var i=0;i<b.children.length;i++){var r=b.children[i].getBoundingClientRect();" +
            "if(r.bottom>m)m=r.bottom;}var l=b.lastElementChild;" +
            "var mb=l?(parseFloat(getComputedStyle(l).marginBottom)||0):0;" +
            "return Math.ceil(m+mb);})()"
        ) { result ->
            applyHeightResult(result)
        }
    }

    private fun applyHeightResult(result: String?) {
        // The result comes back as a JSON-encoded string, so surrounding quotes are stripped
        // first; a null or unparsable result becomes 0.
        val clean = result?.let { StringUtils.trimChar(it, '"') }
        val raw = clean?.let { StringUtils.parseFloatOrNull(it) } ?: 0f
        val h = raw
        // A zero or negative height leaves both the layout and the JavaScript setting unchanged.
        if (h <= 0f) return
        val density = resources.displayMetrics.density
        // Example: 250 from the script at density 2 gives 500 + 16 = 516 px; the cap is 800 px, so
        // 516 px is used.
        val heightPx = (h * density).toInt() + (MARGIN_DP * density).toInt()
        val maxHeightPx = (400 * density).toInt()
        val lp = webView.layoutParams
        // The layout params are reassigned only when the height actually changes, which avoids an
        // extra layout pass.
        if (lp != null && lp.height != minOf(heightPx, maxHeightPx)) {
            lp.height = minOf(heightPx, maxHeightPx)
            webView.layoutParams = lp
        }
        webView.settings.javaScriptEnabled = false
    }

    /** Closes the dialog, also after the host's state is saved. */
    private fun closeAd() {
        dismissDialog()
    }

    companion object {
        /**
         * Extra space, in dp, added below the measured content height.
         */
        private const val MARGIN_DP = 8
    }
}
