/*
 * Base activity that forces portrait on phones and leaves tablets, or devices allowed to rotate by
 * device type, free to turn. It applies this choice at creation and again after every
 * configuration change.
 */
package com.samsung.android.voc.common.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

open class BaseAppCompatActivity : AppCompatActivity() {
    // Portrait only, unless the device is a tablet or may change orientation by device type
    private fun reorientationScreen() {
        val isTablet = SecUtilityWrapper.isTabletDevice()
        // Portrait is forced only when both checks are false; if either is true, the system
        // chooses the orientation.
        requestedOrientation = if (!isTablet && !DeviceUtil.canChangeOrientationByDeviceType()) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        reorientationScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the orientation request is already set when the activity
        // is first built.
        reorientationScreen()
        super.onCreate(savedInstanceState)
    }
}
