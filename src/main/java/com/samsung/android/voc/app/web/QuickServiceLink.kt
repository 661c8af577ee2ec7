/*
 * Routes a DSR link through LinkCenter once an account precheck passes, logging the URL after
 * routing. Outside the US region the check always passes. The bundle it sends always fixes text
 * zoom and, in the US region only, also requests SSO.
 */
package com.samsung.android.voc.app.web

import android.app.Activity
import android.os.Bundle
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.web.WebFragParam

object QuickServiceLink {
    private fun verifyAccount(activity: Activity): Boolean {
        return if (!AppFeatures.US_REGION_ENABLED) {
            true
        } else SamsungAccountHelper2.precheckAccountState(activity)
    }

    fun handleDsrLink(activity: Activity, url: String) {
        // A failed check returns here, so the link is neither routed nor logged.
        if (!verifyAccount(activity)) {
            return
        }
        val data = Bundle()
        data.putBoolean(WebFragParam.FIX_TEXT_ZOOM.toString(), true)
        if (AppFeatures.US_REGION_ENABLED) {
            data.putBoolean(WebFragParam.SSO.toString(), true)
        }
        LinkCenter.route(activity, url, data)
        SCareLog.d("QuickServiceLink", "handleDsrLink:$url")
    }
}
