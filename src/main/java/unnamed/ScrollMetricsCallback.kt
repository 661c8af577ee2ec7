package unnamed

import com.samsung.android.voc.feedback.history.FeedbackDetailWebView

/** The scroll range, extent and offset of a view whose compute* methods are protected (1: a FeedbackDetailWebView). */
class ScrollMetricsCallback(private val view: FeedbackDetailWebView, private val kind: Int) {
    fun range(): Int = FeedbackDetailWebView.verticalScrollRange(view)
    fun extent(): Int = FeedbackDetailWebView.verticalScrollExtent(view)
    fun offset(): Int = FeedbackDetailWebView.verticalScrollOffset(view)
}
