/*
 * Registers a caller-supplied receiver for screen-on, screen-off and user-present broadcasts,
 * logging first and then passing registration to BroadcastUtils as an exported receiver.
 */
package com.samsung.android.voc.report.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.BroadcastUtils
import kotlin.jvm.JvmStatic

class GatheringUtils {
    companion object {
        @JvmStatic
        fun registerScreenReceiver(context: Context, receiver: BroadcastReceiver) {
            // One filter carries all three actions, so the receiver must read the intent's action
            // to tell which event arrived.
            val screenFilter = IntentFilter(Intent.ACTION_SCREEN_ON).apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            SCareLog.log("GatheringCommonUtils", "register Screen Receiver")
            BroadcastUtils.registerExportedReceiver(context, receiver, screenFilter)
        }
    }
}
