/*
 * Receives broadcasts and, for one specific pinned-shortcut action, writes an info log line and
 * records an event through EventLogger. Null intents are ignored.
 */
package com.samsung.android.voc.setting.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import unnamed.CommonUtils
import unnamed.EventLogger
import unnamed.Logger

/**
 * Error Reports 바로가기 아이콘 추가 성공을 로깅을 통해 확인합니다
 */
@StabilityInferred(parameters = 1)
class ErrorReportsPinnedShortcutReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // Only this exact action string triggers logging. Any other action delivered here is
            // silently dropped.
            if (it.action == "com.samsung.android.voc.SHORTCUT_PINNED") {
                Logger.info("Error Reports Shortcut addition succeeded")
                // Uses the application context from CommonUtils, not the receiver's nullable
                // context parameter.
                EventLogger.log(CommonUtils.getAppContext(),"SBS41","EBS52")
            }
        }
    }
}
