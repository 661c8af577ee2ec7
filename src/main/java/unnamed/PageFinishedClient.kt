package unnamed

import android.webkit.WebView
import android.webkit.WebViewClient
import com.samsung.android.voc.solution.SolutionWebView

/**
 * The solution web view's client: hands each finished page on to the view's onPageFinished callback.
 */
class PageFinishedClient(private val solutionWebView: SolutionWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        solutionWebView.onPageFinished?.onPageFinished(view, url)
    }
}
