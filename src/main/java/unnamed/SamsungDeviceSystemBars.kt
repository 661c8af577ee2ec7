package unnamed

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import com.samsung.android.voc.libwrapper.util.PlatformUtils

/**
 * On a Samsung device the screen draws under the status and navigation bars, which become clear; the screen pads
 * its content by the insets itself. Other devices keep their bars as they are.
 */
fun setNoStatusAndNavigationBarForSamsungDevice(activity: Activity) {
    if (!PlatformUtils.isSamsungDevice()) return
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
