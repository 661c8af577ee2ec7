package unnamed

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.samsung.android.voc.common.util.Utility

/** The app's own web settings: pages follow the night theme. */
object WebViewHelper {
    @JvmStatic
    fun configureSettings(context: Context, settings: WebSettings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Utility.isNightMode(context)) {
            settings.forceDark = WebSettings.FORCE_DARK_ON
        }
    }
}
