package unnamed

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.samsung.android.voc.feedback.history.FeedbackListItem

/**
 * Client of the feedback detail page (assets feedback/feedback.html): once the page has loaded it hands the page the
 * feedback items to show (its showFeedback(items, isMainData)); the page's links feedback://showAll/N and
 * feedback://answerVisible/N come back as the callbacks for item N.
 */
class FeedbackWebViewClient(
    private val feedbackItems: List<FeedbackListItem>,
    private val dataProvider: FeedbackDataProvider,
    private val isMainData: Boolean,
    private val showAllClickListener: FeedbackCallback,
    private val answerVisibleChangeListener: FeedbackCallback
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript("showFeedback(${Gson().toJson(feedbackItems)}, $isMainData)", null)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        if (uri.scheme != "feedback") return false
        val position = uri.lastPathSegment?.toIntOrNull() ?: return true
        when (uri.host) {
            "showAll" -> showAllClickListener.onItem(position)
            "answerVisible" -> answerVisibleChangeListener.onItem(position)
        }
        return true
    }
}
