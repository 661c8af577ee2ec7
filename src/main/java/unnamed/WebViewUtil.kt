package unnamed

import android.content.Context
import android.webkit.WebView

/** Checks of the system's web view provider. */
object WebViewUtil {
    /** Whether the device has a web view provider package installed (so that it can be turned on). */
    @JvmStatic
    fun isAvailable(context: Context): Boolean = WebView.getCurrentWebViewPackage() != null

    /** Whether a web view can be shown now: a provider is installed and turned on. */
    @JvmStatic
    fun isReady(context: Context): Boolean =
        WebView.getCurrentWebViewPackage()?.applicationInfo?.enabled == true
}
