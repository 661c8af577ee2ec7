package unnamed

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/** The app's theme for a screen, set before it creates its views: day or night as the system is. */
object ThemeHelper {
    @JvmStatic
    fun applyTheme(activity: Activity) {
        (activity as? AppCompatActivity)?.delegate?.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
}
