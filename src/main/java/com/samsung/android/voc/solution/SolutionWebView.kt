/*
 * Sets up a WebView for showing solution HTML with hidden scrollbars, a transparent background,
 * JavaScript on, fixed text size and no zoom. A PageFinishedClient is attached with this view, and
 * onPageFinished holds a callback that callers can set. loadContentData loads an HTML string
 * instead of a URL.
 */
package com.samsung.android.voc.solution

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import unnamed.Logger
import unnamed.PageFinishedCallback
import unnamed.PageFinishedClient

@SuppressLint("SetJavaScriptEnabled")
class SolutionWebView(context: Context, attrs: AttributeSet?) :
    WebView(context, attrs, 0) {

    private val logger: Logger by lazy { Logger() }

    var onPageFinished: PageFinishedCallback? = null

    init {
        // This is a static call, so it turns off remote debugging for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        webViewClient = PageFinishedClient(this)

        setBackgroundColor(Color.TRANSPARENT)

        settings.apply {
            javaScriptEnabled = true
            // Pinning text zoom at 100 keeps the page text from following the system font-size
            // setting.
            textZoom = 100
            cacheMode = WebSettings.LOAD_DEFAULT
            // HTTP subresources are not loaded inside an HTTPS page.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            blockNetworkImage = false
            loadsImagesAutomatically = true
            setSupportZoom(false)
            setSupportMultipleWindows(true)
            setGeolocationEnabled(false)
            setNeedInitialFocus(false)
        }
    }

    // Shows HTML content (such as a server's notice text); relative links resolve against baseUrl.
    @JvmOverloads
    fun loadContentData(content: String, baseUrl: String? = null) {
        // A null base URL makes the page load as about:blank. The null history URL leaves the
        // default history entry in place.
        loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null)
    }
}
