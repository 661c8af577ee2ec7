package unnamed

import android.content.Context
import android.content.res.Configuration

/** The app's theme as the configuration gives it. */
object ThemeUtils {
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
