/*
 * A WebView that renders one feedback thread from a bundled HTML page and can draw fading edges
 * over its content. Construction sets the background, enables JavaScript and registers a
 * FeedbackJavascriptInterface as "JSInterface" so the page can look up category names and format
 * times. The fading edge helper and overlay are built next, since Kotlin runs initializers in
 * declaration order. Callers invoke loadFeedback, which installs a new FeedbackWebViewClient with
 * the items and listeners before the page loads. The companion functions expose the protected
 * vertical scroll metrics to code outside the view.
 */
package com.samsung.android.voc.feedback.history

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import android.webkit.WebView

import com.samsung.android.voc.R

import unnamed.AppContextHolder
import unnamed.FadingEdgeHelper
import unnamed.FadingEdgeHelperFactory
import unnamed.FeedbackCallback
import unnamed.FeedbackDataProvider
import unnamed.FeedbackWebViewClient
import unnamed.ScrollMetricsCallback
import unnamed.ThemeUtils
import unnamed.WebViewUtils

@SuppressLint("SetJavaScriptEnabled")
class FeedbackDetailWebView(context: Context, attributeSet: AttributeSet?) : WebView(context, attributeSet, 0) {

    /**
     * Off by default, so neither draw override paints edges until a caller sets this to true.
     */
    var fadingEdgeEnabled = false

    init {
        setBackgroundColor(context.getColor(R.color.sep_background))
        settings.javaScriptEnabled = true
        addJavascriptInterface(FeedbackJavascriptInterface(), "JSInterface")
    }

    /**
     * Edge colour matches the view background, so the edges fade content into the page colour.
     */
    private val fadingEdgeHelper: FadingEdgeHelper = FadingEdgeHelperFactory.create(context).apply {
        attachTo(this@FeedbackDetailWebView)
        setEdgeHeights(
            resources.getDimensionPixelSize(R.dimen.fading_edge_top_height),
            resources.getDimensionPixelSize(R.dimen.fading_edge_bottom_height),
            true
        )
        setEdgeColor(context.getColor(R.color.sep_background))
    }
    private val fadingEdgeOverlay = ScrollMetricsCallback(this, 1)

    fun loadFeedback(
        feedbackItems: List<FeedbackListItem>,
        dataProvider: FeedbackDataProvider,
        isMainData: Boolean,
        showAllClickListener: FeedbackCallback,
        answerVisibleChangeListener: FeedbackCallback
    ) {
        // Each call replaces the previous client, so callbacks from earlier loads stop reaching
        // the old listeners.
        requestFocus()
        webViewClient = FeedbackWebViewClient(feedbackItems, dataProvider, isMainData, showAllClickListener, answerVisibleChangeListener)
        // Chooses the dark or light page from the current theme at load time; a later theme change
        // needs another loadFeedback call.
        val openAssetInput =
            context.assets.open(if (ThemeUtils.isDarkMode(AppContextHolder.getContext())) "feedback/feedbackDark.html" else "feedback/feedback.html")
        // Reads the whole asset as UTF-8 and closes the stream even if reading throws.
        val text = openAssetInput.use { String(it.readBytes(), Charsets.UTF_8) }
        // The base URL lets relative links in the HTML resolve; no history URL is recorded.
        loadDataWithBaseURL(WebViewUtils.getBaseUrl(context), text, "text/html", "utf-8", null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (fadingEdgeEnabled) {
            // Runs after children are drawn, so the edges sit on top of the page content.
            fadingEdgeHelper.drawEdges(canvas, fadingEdgeOverlay)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (fadingEdgeEnabled) {
            // Bounds are shifted by scrollY to cover the visible viewport in content coordinates;
            // with scrollY 300 and height 800 the span runs from 300 to 1100.
            fadingEdgeHelper.drawEdgeBounds(canvas, 0, scrollY, width, height + scrollY)
        }
    }

    override fun onGenericMotionEvent(motionEvent: MotionEvent): Boolean {
        // Mouse wheel scrolls are left to the parent while the view wraps its content
        if (motionEvent.isFromSource(InputDevice.SOURCE_CLASS_POINTER) && motionEvent.action == 8) {
            // -2 is WRAP_CONTENT; with a fixed or MATCH_PARENT height the WebView handles the
            // wheel event itself.
            if (layoutParams.height != -2) {
                return super.onGenericMotionEvent(motionEvent)
            }
        } else {
            return super.onGenericMotionEvent(motionEvent)
        }
        // Returning false marks the event unhandled, so it passes to the ancestors.
        return false
    }

    companion object {
        @JvmStatic
        fun verticalScrollRange(webView: FeedbackDetailWebView): Int {
            return webView.computeVerticalScrollRange()
        }

        @JvmStatic
        fun verticalScrollExtent(webView: FeedbackDetailWebView): Int {
            return webView.computeVerticalScrollExtent()
        }

        @JvmStatic
        fun verticalScrollOffset(webView: FeedbackDetailWebView): Int {
            return webView.computeVerticalScrollOffset()
        }
    }
}
