/*
 * Wraps a WebView so that its page, window, progress and confirm callbacks all go to one
 * IEventHandler. setEventCallBack stores the handler. initWebViewSetting turns on JavaScript, DOM
 * storage and multi-window support, applies the options in the Bundle, and installs a
 * WebViewClient and a WebChromeClient. Both clients read eventHandler each time a callback fires,
 * so a handler set before or after initWebViewSetting is used. While no handler is set, the
 * callbacks do nothing or return false, and WebView's own behavior applies.
 */
package com.samsung.android.voc.common.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view of the common web screen: page loads, popup windows, progress and confirm dialogs
 * are handed to its event handler.
 */
class CommonWebUtility @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /**
     * onProcessing is called with true when a page starts loading and with false when it finishes.
     * onProcessChanged receives WebView's progress value, from 0 to 100.
     */
    interface IEventHandler {
        fun onCreateWindow(view: WebView?, dialog: Boolean, userGesture: Boolean, resultMsg: Message?): Boolean
        fun onCloseWindow(window: WebView?)
        fun onProcessing(processing: Boolean, view: WebView, url: String)
        fun onOverrideLoading(view: WebView, url: String): Boolean
        fun onProcessChanged(processValue: Int)
        fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?)
    }

    /**
     * Stays null until setEventCallBack is called, and setting null again detaches the handler.
     * Each callback reads this field when it fires.
     */
    private var eventHandler: IEventHandler? = null

    fun setEventCallBack(handler: IEventHandler?) {
        eventHandler = handler
    }

    /**
     * OVERVIEW_MODE and FIX_TEXT_ZOOM of the arguments fit the page to the view and keep the text
     * at 100%.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebViewSetting(args: Bundle?) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // These two settings send script calls to window.open, including calls made without a user
        // gesture, to onCreateWindow instead of loading them in this view.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        // The option is applied only when args is non-null and holds true under the option's name.
        // A missing Bundle or a missing key leaves WebView's defaults untouched.
        if (args?.getBoolean(WebFragParam.OVERVIEW_MODE.name, false) == true) {
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
        }
        if (args?.getBoolean(WebFragParam.FIX_TEXT_ZOOM.name, false) == true) {
            settings.textZoom = 100
        }
        webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true stops WebView from loading the URL itself. With no handler the
                // result is false, so the page loads in this view.
                return eventHandler?.onOverrideLoading(view, url) ?: false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                eventHandler?.onProcessing(true, view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                eventHandler?.onProcessing(false, view, url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // A true result tells WebView that the handler made the window and will send
                // resultMsg with the new view. A false result means no window was created.
                return eventHandler?.onCreateWindow(view, isDialog, isUserGesture, resultMsg) ?: false
            }

            override fun onCloseWindow(window: WebView?) {
                eventHandler?.onCloseWindow(window)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                eventHandler?.onProcessChanged(newProgress)
            }

            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // With no handler, returning false lets WebView show its own confirm dialog.
                // Returning true hands the dialog to the handler, which must then confirm or
                // cancel the JsResult, or the page keeps waiting.
                val handler = eventHandler ?: return false
                handler.onJsConfirm(view, url, message, result)
                return true
            }
        }
    }
}
