/*
 * Pushes this app's launcher icon badge count out as a broadcast. With isLegacy set (by default,
 * below Android M), it keeps a running count in default shared preferences, adds the caller's
 * delta and never lets it drop below zero. Otherwise it takes the count from the app's active
 * notifications and ignores the delta. Both paths end in sendBroadcastBadgeUpdated, which picks
 * its intent action from the same flag.
 */
package com.samsung.android.voc.badge

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.preference.PreferenceManager
import com.samsung.android.voc.LauncherActivity
import com.samsung.android.voc.data.common.di.extension.provideIntent

class AppIconBadgeHelper(private val isLegacy: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
    /**
     * Java callers may leave out added; the default of 0 on the legacy path just re-broadcasts the
     * stored count.
     */
    @JvmOverloads
    fun updateAppIconBadge(context: Context, added: Int = 0) {
        if (isLegacy)
            internalUpdateAppIconBadgeLegacy(context, added)
        else
            internalUpdateAppIconBadge(context)
    }

    private fun internalUpdateAppIconBadge(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.let {
            val notificationCount = it.activeNotifications?.size ?: 0
            // Sends one fewer than the active notification count, never below zero: 3 active gives
            // 2, and 0 or 1 gives 0.
            sendBroadcastBadgeUpdated(context, if (notificationCount > 0) (notificationCount - 1) else 0)
        }
    }

    private fun internalUpdateAppIconBadgeLegacy(context: Context, added: Int) {
        val defaultPreference = PreferenceManager.getDefaultSharedPreferences(context)
        var current = defaultPreference.getInt(KEY_BADGE_COUNT_LEGACY, 0)
        current += added
        // Example: stored 1 plus added -3 is -2, which is clamped to 0, so the stored count never
        // goes negative.
        if (current < 0) {
            current = 0
        }
        defaultPreference.edit().putInt(KEY_BADGE_COUNT_LEGACY, current).apply()

        sendBroadcastBadgeUpdated(context, current)
    }

    private fun sendBroadcastBadgeUpdated(context: Context, count: Int) {
        Log.d("AppIconBadgeHelper", "sendBroadcastBadgeUpdated : $count")
        val intent = provideIntent()
        // The same isLegacy flag that chose the counting path also chooses the broadcast action.
        intent.action = if (isLegacy) "android.intent.action.BADGE_COUNT_UPDATE" else "com.sec.intent.action.BADGE_COUNT_UPDATE"
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", LauncherActivity::class.java.name)
        context.sendBroadcast(intent)
    }

    companion object {
        private const val KEY_BADGE_COUNT_LEGACY = "launcherBadgeCount"
    }
}
