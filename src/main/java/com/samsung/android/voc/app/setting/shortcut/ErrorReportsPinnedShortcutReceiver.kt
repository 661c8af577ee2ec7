/*
 * Handles the pinned-shortcut broadcast by logging success and recording a usability event; a null
 * intent or any other action is ignored.
 */
package com.samsung.android.voc.app.setting.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class ErrorReportsPinnedShortcutReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // Only this exact action string counts as a successful pin.
        if (intent.action == "com.samsung.android.voc.SHORTCUT_PINNED") {
            SCareLog.i("ErrorReportsPinnedShortcutReceiver", "Error Reports Shortcut addition succeeded")
            UsabilityLogger.eventLog("SBS41", "EBS53", null)
        }
    }
}
