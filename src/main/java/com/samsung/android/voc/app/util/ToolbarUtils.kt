/*
 * Sets the toolbar logo image in the action bar's custom view to one of two drawables, chosen by
 * DeviceInfo.isZh; a null activity does nothing.
 */
package com.samsung.android.voc.app.util

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.device.DeviceInfo

class ToolbarUtils {

    companion object {
        @JvmStatic
        fun updateToolbarLogoStyle(activity: AppCompatActivity?) {
            if (activity == null) return

            val isZH = DeviceInfo.isZh(activity.applicationContext)
            // Each safe call ends quietly with no change when there is no support action bar, no
            // custom view, or no toolbar_logo view inside it.
            activity.supportActionBar?.customView?.findViewById<ImageView>(R.id.toolbar_logo)?.also {
                if (isZH) it.setImageResource(R.drawable.icon_samsung_logo_voc_48)
                else it.setImageResource(R.drawable.icon_samsung_logo_th_voc_48)
            }
        }
    }
}
