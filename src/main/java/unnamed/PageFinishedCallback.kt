package unnamed

import android.webkit.WebView

/**
 * What a solution web view runs once its page has finished loading (written from SolutionWebView's calls).
 */
fun interface PageFinishedCallback {
    fun onPageFinished(view: WebView, url: String?)
}
