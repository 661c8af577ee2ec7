package unnamed

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.samsung.android.voc.common.actionlink.ActionUri

/**
 * Back on a screen that the main screen may have to take over (it shows the rate popup, or the screen was
 * opened from outside the app): then back opens the main screen; either way the screen closes. The code
 * names the screen that registers it.
 */
class ActivityBackCallback(private val activity: Activity, private val toMain: Boolean, code: Int) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (toMain) {
            ActionUri.MAIN_ACTIVITY.perform(activity)
        }
        activity.finish()
    }
}
