package unnamed

import android.content.Context

/** Base URL of the pages the app loads from its assets, so that their relative references resolve there. */
object WebViewUtils {
    @JvmStatic
    fun getBaseUrl(context: Context): String = "file:///android_asset/feedback/"
}
