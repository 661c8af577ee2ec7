/*
 * Decides whether dialogs get anchored. This is true only when the platform SDK version reaches
 * the threshold and the is_sw600 resource flag is true for the context's configuration.
 */
package com.samsung.android.voc.common.ui

import android.content.Context
import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.libwrapper.util.SamsungSdk

object AnchorView {
    private const val TAG = "AnchorDialogHelper"

    fun isAnchorView(context: Context?) : Boolean {
        // A null context, such as one from a null anchor view, returns false without logging.
        if(context == null) return false

        val version = SamsungSdk.VERSION
        val isNMinusThree = version >= 202903
        // isSw600
        val is600Dp = context.resources.getBoolean(R.bool.is_sw600)
        SCareLog.d(TAG, "isAnchorView : $version, 600dp:$is600Dp")

        return isNMinusThree && is600Dp
    }

    enum class AnchorType(private val type:Int) {
        ANCHOR_TYPE_DEFAULT(0), ANCHOR_TYPE_TOOLBAR(1)
    }
}
