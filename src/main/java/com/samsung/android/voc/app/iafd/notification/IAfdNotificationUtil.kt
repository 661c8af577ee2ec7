/*
 * Builds and posts three stages of an optimization notification: a restart prompt, an in-progress
 * notice and a result notice. All three use one notification id and one channel, so each stage
 * replaces the one before it. A stage is skipped when the context is null or notifications are not
 * allowed. Every stage's detail action opens IAfdOptimizeActivity with the caller's bundle plus a
 * "notify" stage number of 1, 2 or 3. sendComplete hands the bundle's simple values to
 * IAfdNotifyWorker after a ten-second delay, and stopTiming cancels WorkManager work.
 */
package com.samsung.android.voc.app.iafd.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.samsung.android.voc.R
import com.samsung.android.voc.app.iafd.KEY_IAFD_APP_NAME
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil
import java.util.concurrent.TimeUnit

object IAfdNotificationUtil {
    private const val NOTIFY_WORKER_TAG = "notify_worker_tag"

    /**
     * A string resource id reused as the notification id. Sharing it is what makes each stage
     * replace the previous one.
     */
    val notificationId = R.string.iafd_optimizing_notification_title

    @JvmStatic
    fun showNotifyOptimizeTips(context: Context?, bundle: Bundle) {
        if (context == null) {
            return
        }
        if (!isShowNotify()) {
            return
        }

        // Collapsed layout. The expanded layout below carries the title and the detail action.
        val contentView = RemoteViews(context.packageName, R.layout.iafd_notification_optimize)
        contentView.setTextViewText(R.id.title, context.resources.getString(R.string.iafd_optimize_restart_content))

        val customBigContentView =
            RemoteViews(context.packageName, R.layout.iafd_notification_optimize_tip)

        // Setting the package limits the broadcast to this app. The caller's bundle travels with
        // it.
        val intent = Intent("com.sec.android.iaft.REQ_NOTIFICATION_OPTIMIZE_RUNNING").apply {
            `package` = context.packageName
            putExtras(bundle)
        }

        // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added there.
        // Request code R.id.customtitle keeps this broadcast apart from other pending intents of
        // this app. FLAG_UPDATE_CURRENT lets a later prompt overwrite its extras.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
             PendingIntent.getBroadcast(
                context, R.id.customtitle, intent, PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
             PendingIntent.getBroadcast(context, R.id.customtitle, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // Both the collapsed title and the expanded custom title send the same broadcast.
        contentView.setOnClickPendingIntent(R.id.title, pendingIntent)

        customBigContentView.setOnClickPendingIntent(R.id.customtitle, pendingIntent)
        customBigContentView.setOnClickPendingIntent(R.id.detail, getDetailClickIntent(context, bundle, 1))
        customBigContentView.setTextViewText(R.id.customtitle, context.resources.getString(R.string.iafd_optimize_restart_content))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Makes sure the channel exists before Notification.Builder is given its id.
        NotificationChannelUtil.createChannel(
            "3000_SamsungMembers_group_get_help",
            "1000_SamsungMembers_channel_get_help_iafd_optimize"
        )

        val builder = Notification.Builder(context, "1000_SamsungMembers_channel_get_help_iafd_optimize")
        builder.setSmallIcon(R.drawable.icon_tn_common_noti)
            .setColor(context.getColor(R.color.integration_notification_small_icon_color))
            .setContentTitle(context.resources.getString(R.string.iafd_optimizing_notification_title))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_gethelp))
            .setDefaults(Notification.DEFAULT_ALL)
            .setCustomContentView(contentView)
            .setCustomBigContentView(customBigContentView)
            .build()
        val notification = builder.build()

        // No cancel first. Notifying with the same id replaces whatever stage is showing.
        notificationManager.notify(notificationId, notification)
    }

    @JvmStatic
    fun showNotifyOptimizing(context: Context?, bundle: Bundle) {
        if (context == null) {
            return
        }
        if (!isShowNotify()) {
            return
        }

        // A missing app name becomes an empty string in the formatted texts.
        val appName = bundle.getString(KEY_IAFD_APP_NAME) ?: ""
        val contentView = RemoteViews(context.packageName, R.layout.iafd_notification_optimize)
        contentView.setTextViewText(R.id.title, context.resources.getString(R.string.iafd_optimizing_notification_content, appName))

        val customBigContentView =
            RemoteViews(context.packageName, R.layout.iafd_notification_optimize_tip)

        // In this stage only the detail view has a click action. The title sends no broadcast.
        customBigContentView.setOnClickPendingIntent(R.id.detail, getDetailClickIntent(context, bundle, 2))
        customBigContentView.setTextViewText(R.id.customtitle, context.resources.getString(R.string.iafd_optimizing_notification_title_action, appName))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationChannelUtil.createChannel(
            "3000_SamsungMembers_group_get_help",
            "1000_SamsungMembers_channel_get_help_iafd_optimize"
        )

        val builder = Notification.Builder(context, "1000_SamsungMembers_channel_get_help_iafd_optimize")
        builder.setSmallIcon(R.drawable.icon_tn_common_noti)
            .setColor(context.getColor(R.color.integration_notification_small_icon_color))
            .setContentTitle(context.resources.getString(R.string.iafd_optimizing_notification_title))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_gethelp))
            .setDefaults(Notification.DEFAULT_ALL)
            .setCustomContentView(contentView)
            .setCustomBigContentView(customBigContentView)
            .build()
        val notification = builder.build()

        // Cancelling first removes the earlier stage completely before the new one is posted under
        // the same id.
        notificationManager.cancel(notificationId)
        notificationManager.notify(notificationId, notification)
    }

    @JvmStatic
    fun showNotifyOptimizeComplete(context: Context?, bundle: Bundle) {
        if (context == null) {
            return
        }
        if (!isShowNotify()) {
            return
        }

        val appName = bundle.getString(KEY_IAFD_APP_NAME) ?: ""
        val contentView = RemoteViews(context.packageName, R.layout.iafd_notification_optimize)
        contentView.setTextViewText(R.id.title, context.resources.getString(R.string.iafd_optimize_result_fail, appName))

        val customBigContentView =
            RemoteViews(context.packageName, R.layout.iafd_notification_optimize_complete)

        // Stage 3 tells IAfdOptimizeActivity this came from the result notice.
        customBigContentView.setOnClickPendingIntent(R.id.detail, getDetailClickIntent(context, bundle, 3))
        customBigContentView.setTextViewText(R.id.context, context.resources.getString(R.string.iafd_optimize_result_fail, appName))
        // Recolors the result text in the expanded layout only.
        customBigContentView.setTextColor(
            R.id.context,
            context.resources.getColor(R.color.integration_notification_top_title_text_color)
        )

        // In this layout, customtitle shows the restart button label.
        customBigContentView.setTextViewText(R.id.customtitle, context.resources.getString(R.string.iafd_optimize_restart_button))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationChannelUtil.createChannel(
            "3000_SamsungMembers_group_get_help",
            "1000_SamsungMembers_channel_get_help_iafd_optimize"
        )

        val builder = Notification.Builder(context, "1000_SamsungMembers_channel_get_help_iafd_optimize")
        builder.setSmallIcon(R.drawable.icon_tn_common_noti)
            .setColor(context.getColor(R.color.integration_notification_small_icon_color))
            .setContentTitle(context.resources.getString(R.string.iafd_optimizing_notification_title))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_gethelp))
            .setDefaults(Notification.DEFAULT_ALL)
            .setCustomContentView(contentView)
            .setCustomBigContentView(customBigContentView)
            .build()
        val notification = builder.build()

        notificationManager.cancel(notificationId)
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Request code 0 and FLAG_UPDATE_CURRENT are the same for every stage, and extras do not
     * distinguish pending intents. So all stages share one PendingIntent, and the latest bundle
     * and notify value win. For example, after stage 2 is posted, an older stage 1 tap would also
     * deliver 2.
     */
    @JvmStatic
    private fun getDetailClickIntent(context: Context, bundle: Bundle, notifyValue: Int): PendingIntent {
        val intent = Intent(context, IAfdOptimizeActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a notification or other non-activity
            // context. SINGLE_TOP reuses the activity if it is already on top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtras(bundle)
            putExtra("notify", notifyValue)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    @JvmStatic
    fun sendComplete(context: Context?, bundle: Bundle) {
        context ?: return

        // Only simple values survive the conversion. WorkManager's Data.Builder.build throws when
        // the serialized data exceeds its size limit.
        val input = bundle.toData()
        // Runs IAfdNotifyWorker once, ten seconds after enqueueing, with the converted bundle as
        // input.
        val request = OneTimeWorkRequestBuilder<IAfdNotifyWorker>()
            .addTag(NOTIFY_WORKER_TAG)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .setInputData(input)
            .build()

        WorkManager.getInstance(context).enqueue(request)
    }

    @JvmStatic
    fun stopTiming() {
        val context: Context = ContextProvider.getApplicationContext()
        // Cancels every WorkManager request of the app, with or without NOTIFY_WORKER_TAG.
        WorkManager.getInstance(context).cancelAllWork()
    }

    @JvmStatic
    fun cancelNotification(context: Context?) {
        // A null context does nothing. Otherwise it removes whichever stage is showing.
        context?.let {
            val manager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(notificationId)
        }
    }


    private fun isShowNotify(): Boolean {
        CommonData.getInstance()
        // Returns exactly what ConfigUtils reports for the application context.
        return if (!ConfigUtils.isNotificationAllowed(ContextProvider.getApplicationContext())) {
            false
        } else {
            true
        }
    }

    // Only String, Int, Long, Boolean, Float, Double and ByteArray values are copied; others are skipped
    private fun Bundle.toData(): Data {
        val builder = Data.Builder()
        for (key in keySet()) {
            when (val value = get(key)) {
                is String -> builder.putString(key, value)
                is Int -> builder.putInt(key, value)
                is Long -> builder.putLong(key, value)
                is Boolean -> builder.putBoolean(key, value)
                is Float -> builder.putFloat(key, value)
                is Double -> builder.putDouble(key, value)
                is ByteArray -> builder.putByteArray(key, value)
            }
        }
        // Example: a bundle holding pkgName "a", versionCode 5L and a Parcelable extra gives Data
        // with only pkgName and versionCode.
        return builder.build()
    }
}
