/*
 * Decides whether to show a restart reminder and opens the power-restart diagnosis when the user
 * acts on it. shouldNotify passes only when notifications are enabled and at least 30 days have
 * gone by since lastCheckedTime, which is a long stored in the diagnosis preferences. It then
 * measures the shorter of time since boot and time since the device care reset, and compares that
 * against a reboot threshold. perform and markChecked both stamp lastCheckedTime with the current
 * time, which starts the 30-day wait again.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.Log
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.configmode.DiagnosticsConfig
import com.samsung.android.voc.common.constant.NotificationIds
import java.util.concurrent.TimeUnit
import unnamed.DeviceCareUtil
import unnamed.DeviceFeatures
import com.samsung.android.voc.home.HomeFeatures
import unnamed.PreferenceDelegates

class RestartNotificationModel(context: Context, homeFeatures: HomeFeatures) :
    NotificationModel(context, homeFeatures, isFunctionSupported = true) {
    private val notificationId = NotificationIds.RestartNotification
    private var lastCheckedTime by PreferenceDelegates.longPreference(diagnosisPreference, "key_last_checked_restart_time")
    private val title = context.getString(R.string.self_diagnosis_tab)
    private val description = context.getString(R.string.discover_notification_restart)

    override fun shouldNotify(): Boolean {
        var needToShow = false
        if (isNotificationEnabled) {
            val currentTime = System.currentTimeMillis()
            val compareTime = currentTime - lastCheckedTime
            if (compareTime >= DateUtils.DAY_IN_MILLIS * 30L) {
                val systemElapsedRealtime = SystemClock.elapsedRealtime()
                val deviceCareResetTime = DeviceCareUtil.getResetTime()
                // Wall-clock milliseconds since the device care reset time.
                val elapsedRealTime = System.currentTimeMillis() - deviceCareResetTime

                var rebootCheckTime: Long = DateUtils.DAY_IN_MILLIS * 7
                if (DeviceFeatures.supportsPowerSubStatus()) {
                    // The config value is in minutes, and any value of zero or less falls back to
                    // 7 days. For example, 60 becomes 3,600,000 ms.
                    val powerRestartStatusElapsedMinutes = DiagnosticsConfig.POWER_RESTART_STATUS_ELAPSED_MINUTES.value
                    Log.d("RestartUtil", "Config Loaded : $powerRestartStatusElapsedMinutes")
                    rebootCheckTime = if (powerRestartStatusElapsedMinutes > 0) {
                        TimeUnit.MINUTES.toMillis(powerRestartStatusElapsedMinutes.toLong())
                    } else {
                        DateUtils.DAY_IN_MILLIS * 7
                    }
                }

                Log.i("RestartUtil", "systemElapsedRealtime : " + systemElapsedRealtime +
                        " , deviceCareResetTime : $deviceCareResetTime" +
                        " , deviceCareElapsedRealTime : $elapsedRealTime" +
                        " , rebootCheckTime : $rebootCheckTime"
                )

                // A reset time of 0 means none was recorded, so only uptime counts. Otherwise the
                // smaller span is used. For example, with 10 days of uptime and a reset 2 days
                // ago, the 2 days are compared with the 7-day threshold, and the result is false.
                needToShow = if (deviceCareResetTime == 0L) {
                    systemElapsedRealtime >= rebootCheckTime
                } else if (systemElapsedRealtime < elapsedRealTime) {
                    systemElapsedRealtime >= rebootCheckTime
                } else {
                    elapsedRealTime >= rebootCheckTime
                }
            }
        }
        return needToShow
    }

    override fun getNotificationId() = notificationId

    override fun getTitle(): String {
        return title
    }

    override fun getDescription(): String {
        return description
    }

    override fun perform(context: Context) {
        ActionUri.DIAGNOSIS_ACTIVITY.perform(context, Bundle().apply {
            putString("diagnosisType", "POWER_RESTART_STATUS")
        })
        // Stamped after the diagnosis is launched, so the reminder stays hidden for the next 30
        // days.
        lastCheckedTime = System.currentTimeMillis()
    }

    override fun markChecked() {
        lastCheckedTime = System.currentTimeMillis()
    }
}
