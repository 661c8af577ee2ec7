/*
 * Reads fingerprint sensor geometry and screen sizes, and computes the bottom margin that
 * authentication screens reserve for a software navigation bar. getBottomMargin subtracts
 * getDummyMarginHeight from getNavigationBarHeight, and both use the bar size, which comes from a
 * system dimension or else from comparing real and usable screen sizes. Sensor position is cached
 * in the object, while the sensor area is read fresh each time.
 */
package com.samsung.android.rewards.authentication

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.util.Pair
import com.samsung.android.rewards.authentication.controller.FingerprintController
import com.samsung.android.rewards.common.feature.RewardsFeature
import com.samsung.android.rewards.common.log.LogUtil

object AuthenticationUiUtils {

    private val TAG = AuthenticationUiUtils::class.java.simpleName
    /**
     * -1 means not yet read; it stays -1 after an exception or a -1 reading, so the next access
     * asks the controller again.
     */
    private var sFingerSensorPos = -1

    val fingerSensorPosition: Int
        get() {
            try {
                if (sFingerSensorPos == -1) {
                    val fpm = FingerprintController.getInstance()
                    sFingerSensorPos = fpm.sensorPosition
                }
            } catch (e: Exception) {
                LogUtil.w(TAG, "exception , get sensor pos : $e")
            }

            return sFingerSensorPos
        }

    /**
     * Null when the controller throws.
     */
    val fingerSensorAreaInDisplay: Rect?
        get() {
            var sensorArea: Rect? = null
            try {
                val fpm = FingerprintController.getInstance()

                sensorArea = fpm.sensorAreaInDisplay
            } catch (e: Exception) {
                LogUtil.w(TAG, "exception , get sensor pos : $e")
            }

            return sensorArea
        }

    /**
     * Returns the longer side of the usable display area, so a 1080x2256 screen gives 2256 in
     * either orientation.
     */
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        val display = wm.defaultDisplay
        display.getMetrics(metrics)

        if (metrics.widthPixels > metrics.heightPixels) {
            return metrics.widthPixels
        }
        return metrics.heightPixels
    }

    /**
     * Same long-side rule as getScreenHeight but over the real size, which includes system
     * decorations such as the navigation bar.
     */
    fun getRealScreenHeight(context: Context): Int {
        var realHeight = 0

        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getRealSize(size)

        if (size.x > size.y) {
            realHeight = size.x
        } else {
            realHeight = size.y
        }

        return realHeight
    }

    fun getBottomMargin(activity: Activity?): Int {
        var marginHeight = 0

        // With the feature off, or an activity that is finishing or destroyed, the margin stays 0.
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_NAVI_BAR") && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Example with a 144 px bar: hidden in gesture mode gives 144 - 144 = 0, while shown
            // in gesture mode or with neither mode active gives 144 - 0 = 144.
            marginHeight = getNavigationBarHeight(activity) - getDummyMarginHeight(activity)
        } else {
            LogUtil.d(TAG, "getDummyMarginHeight() Has HW back key or activity is not alive")
        }

        return marginHeight
    }

    private fun getScreenSize(context: Context): Pair<Int, Int> {
        var height = 0
        var width = 0

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        val display = wm.defaultDisplay
        display.getMetrics(metrics)

        // Both branches put the smaller side first and the larger second, so callers read the long
        // side from second.
        if (metrics.widthPixels > metrics.heightPixels) {
            height = metrics.heightPixels
            width = metrics.widthPixels
        } else {
            height = metrics.widthPixels
            width = metrics.heightPixels
        }

        return Pair.create(height, width)
    }

    private fun getNavigationBarHeight(activity: Activity): Int {
        var barHeight = 0

        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_NAVI_BAR")) {

            //get saved height of navigation bar
            val resources = activity.resources
            // The system dimension is preferred; the manual calculation runs only when it is not
            // found.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                barHeight = resources.getDimensionPixelSize(resourceId)
            } else {
                val context = activity.applicationContext
                val pair = getScreenSize(context)
                //calculate height manually
                var realHeight = 0

                val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val size = Point()
                display.getRealSize(size)

                if (size.x > size.y) {
                    realHeight = size.x
                } else {
                    realHeight = size.y
                }

                val realScreenHeight = realHeight
                val screenHeight = pair.second!!
                LogUtil.d(TAG, "getNavigationBarHeight() realScreenHeight: $realScreenHeight screenHeight: $screenHeight")
                // Example: a real long side of 2400 and a usable long side of 2256 give a 144 px
                // bar; an equal or smaller real size gives 0.
                barHeight = if (realScreenHeight > screenHeight) realScreenHeight - screenHeight else 0
            }
        }

        LogUtil.d(TAG, "getNavigationBarHeight() barHeight:$barHeight")
        return barHeight
    }

    private fun getDummyMarginHeight(activity: Activity): Int {
        var marginHeight = 0
        val cr = activity.contentResolver
        // Both settings default to off when missing; if both are on, gesture mode wins because it
        // is checked first.
        val gestureMode = Settings.Global.getInt(cr, "navigation_bar_gesture_while_hidden", 0) == 1
        val hideSoftBarMode = Settings.Global.getInt(cr, "navigationbar_hide_bar_enabled", 0) == 1

        if (gestureMode) {
            LogUtil.d(TAG, "getDummyMarginHeight() gestureMode")

            val rootRect = Rect()
            val window = activity.window
            window.decorView.getWindowVisibleDisplayFrame(rootRect)

            // Subtracts the strip of the decor view below the visible frame: with a 144 px bar and
            // a 2400 px decor, a frame bottom of 2400 gives 144 and a frame bottom of 2256 gives
            // 0.
            val dummyMarginHeight = getNavigationBarHeight(activity) - (window.decorView.height - rootRect.bottom)
            marginHeight = dummyMarginHeight
        } else if (hideSoftBarMode) {
            LogUtil.d(TAG, "getDummyMarginHeight() hideSoftBarMode")

            // The whole bar height is counted, so getBottomMargin returns 0 in this mode.
            marginHeight = getNavigationBarHeight(activity)
        } else {
            LogUtil.d(TAG, "getDummyMarginHeight() none")

        }

        return marginHeight
    }
}
