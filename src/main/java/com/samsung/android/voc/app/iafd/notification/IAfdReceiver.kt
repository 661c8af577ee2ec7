/*
 * Handles broadcasts for the optimize flow and returns at once unless ConfigUtils reports the
 * feature both supported and available. After those checks it starts click-stream tracking and
 * dispatches on the action. RUNNING shows the optimizing notification, calls sendComplete and
 * replies "optimize". ON shows the tips notification, and REPORT_ERROR_DATA_TO_SERVER only logs.
 * Each branch acts only when the intent has extras and logs an analytics event with them, and
 * other actions are ignored.
 */
package com.samsung.android.voc.app.iafd.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.android.voc.app.iafd.IAfdAnalysis
import com.samsung.android.voc.app.iafd.IAfdInteraction
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.sendComplete
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.showNotifyOptimizeTips
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.showNotifyOptimizing
import com.samsung.android.voc.club.utils.ClickStreamManager
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.ConfigUtils

class IAfdReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if(!ConfigUtils.isSupported()){
            return;
        }
        CommonData.getInstance()
        if (!ConfigUtils.isAvailable(ContextProvider.getContext())) {
            return
        }
        // Click-stream tracking is started before any branch logs an event through IAfdAnalysis.
        ClickStreamManager.init()
        val action = intent?.action
        if (action != null) {
            when (action) {
                ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_RUNNING -> {
                    val bundle = intent.extras
                    if (bundle != null) {
                        showNotifyOptimizing(context, bundle)
                        sendComplete(context, bundle)

                        // The response needs a non-null context, so it is skipped when the context
                        // is null. The notification calls above get the nullable context as it is.
                        context?.run{
                            // The copy keeps "userComfirmType" out of the extras that are also
                            // passed to the analytics event below.
                            val responseBundle = Bundle(bundle)
                            responseBundle.putString("userComfirmType", "optimize")
                            IAfdInteraction.Response.optimize(this, responseBundle)

                        }

                        IAfdAnalysis.onEvent(context, bundle, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_RUNNING)
                    }

                }
                ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_ON -> {
                    val bundle = intent.extras
                    if (bundle != null) {
                        showNotifyOptimizeTips(context, bundle)
                        IAfdAnalysis.onEvent(context, bundle, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_ON)
                    }
                }
                ACTION_IAFT_REPORT_ERROR_DATA_TO_SERVER -> {
                    val bundle = intent.extras
                    if (bundle != null) {
                        IAfdAnalysis.onEvent(context, bundle, ClickStreamAnalyticsValue.IAfdEventType.DATA_TO_SERVER)
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * The RUNNING and COMPLETE actions are also used by IAfdOptimizeActivity's runtime
         * receiver and by the broadcast sent from IAfdNotifyWorker.
         */
        const val ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_RUNNING = "com.sec.android.iaft.REQ_NOTIFICATION_OPTIMIZE_RUNNING"
        const val ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_COMPLETE = "com.sec.android.iaft.REQ_NOTIFICATION_OPTIMIZE_COMPLETE"
        const val ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_ON = "com.sec.android.iaft.REQ_NOTIFICATION_OPTIMIZE_ON"
        const val ACTION_IAFT_REPORT_ERROR_DATA_TO_SERVER = "com.sec.android.iaft.REPORT_ERROR_DATA_TO_SERVER"
    }
}
