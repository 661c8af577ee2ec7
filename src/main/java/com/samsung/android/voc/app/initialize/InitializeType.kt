/*
 * Classifies a launch intent into a start-type code and returns it paired with the intent. Checks
 * run in a fixed order, and the first match wins. Any data string gives 0. App-error intents give
 * 0, or 6 when ContactUs cannot build an error intent. Resubscribe gives 2, search detail gives 3
 * and in-app search gives 4. A null intent or any other intent gives 5.
 */
package com.samsung.android.voc.app.initialize

import android.content.Intent
import android.text.TextUtils
import android.util.Pair

import com.samsung.android.voc.app.contactus.data.ContactUs
import com.samsung.android.voc.common.log.SCareLog

object InitializeType {

    // Pairs the intent with a numeric start type code
    @JvmStatic
    fun parseIntent(intent: Intent?): Pair<Intent?, Int> {
        if (null == intent) {
            return Pair(intent, 5)
        }

        // Checked first, so an app-error intent that carries data returns 0 without the
        // compatibility check.
        if (!TextUtils.isEmpty(intent.dataString)) {
            return Pair(
                intent,
                0
            )
        }

        if (Intent.ACTION_APP_ERROR == intent.action) {
            // A null result marks the error intent as unusable, which gives 6 instead of 0.
            if (ContactUs.buildAppErrorIntent(intent) == null) {
                SCareLog.d(TAG, "Not compatible intent$intent")
                return Pair(intent, 6)
            }
            return Pair(intent, 0)
        }

        if (ACTION_RESUBSCRIBE == intent.action) {
            return Pair(intent, 2)
        }

        if (isSearchDetailPageAction(intent)) {
            return Pair(intent, 3)
        }

        if (isSearchInAppAction(intent)) {
            return Pair(intent, 4)
        }

        return Pair(intent, 5)
    }

    private const val TAG = "InitializeType"


    private fun isSearchDetailPageAction(intent: Intent): Boolean {
        return "com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL" == intent.action
    }

    private fun isSearchInAppAction(intent: Intent): Boolean {
        return "com.samsung.android.intent.action.DEVICE_SEARCH" == intent.action
    }

    private const val ACTION_RESUBSCRIBE = "com.samsung.android.voc.action.RESUME_APPLICATION"
}
