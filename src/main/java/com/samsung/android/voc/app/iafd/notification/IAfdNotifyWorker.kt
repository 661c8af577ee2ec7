/*
 * Runs as a WorkManager job that turns its input Data into a Bundle and then does three things
 * with it. It shows the optimize-complete notification, broadcasts the optimize-complete action
 * and logs the completion analytics event. doWork runs these steps in that order, each using the
 * application context from ContextProvider.
 */
package com.samsung.android.voc.app.iafd.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.voc.app.iafd.IAfdAnalysis
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.showNotifyOptimizeComplete
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.samsung.android.voc.common.context.ContextProvider

class IAfdNotifyWorker(appContext: Context, params: WorkerParameters) :
        Worker(appContext, params) {

    /**
     * Each entry of the Data map is copied by its runtime type, and values of any other type are
     * skipped, so a key read later must hold one of these types.
     */
    private fun dataToBundle(data: Data): Bundle {
        return Bundle().apply {
            for ((key, value) in data.keyValueMap) {
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    is Double -> putDouble(key, value)
                    is ByteArray -> putByteArray(key, value)
                    else -> {
                    }
                }
            }
        }
    }

    override fun doWork(): Result {
        val bundle = dataToBundle(inputData)
        showNotifyOptimizeComplete(ContextProvider.getContext(), bundle)
        // This uses the same action that IAfdOptimizeActivity registers for, and the broadcast
        // intent carries no extras.
        ContextProvider.getContext().sendBroadcast(Intent(IAfdReceiver.ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_COMPLETE))
        IAfdAnalysis.onEvent(ContextProvider.getContext(), bundle, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_COMPLETE)
        // Success is returned in every case, so WorkManager never retries this job.
        return Result.Success()
    }
}
