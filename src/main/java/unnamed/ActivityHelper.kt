package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** Window set-up of a screen that only hosts a dialog: its window is see-through, so the dialog shows over the screen below. */
object ActivityHelper {
    @JvmStatic
    fun setUp(activity: Activity) {
        activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** A started screen's page log, under its class name. */
    @JvmStatic
    fun onStart(activity: Activity) = ScreenLogger.logScreen(activity)
}
