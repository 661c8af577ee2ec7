/*
 * Opens two kinds of web links in the app's general web screen, after an account precheck that
 * applies only in the US region. Both public handlers follow the same order: check the account,
 * stop if the check fails, pass the URL with a bundle that fixes text zoom (and requests SSO in
 * the US region), then log the URL.
 */
package com.samsung.android.voc.web

import android.app.Activity
import android.os.Bundle
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.web.WebFragParam

object QuickServiceLink {
    fun handleDsrLink(activity: Activity, url: String) {
        // A failed precheck returns before anything is opened or logged.
        if (!verifyAccount(activity)) return
        ActionUri.GENERAL.perform(activity, url, Bundle().apply {
            putBoolean(WebFragParam.FIX_TEXT_ZOOM.toString(), true)
            // The same flag that gates the account check adds SSO, so SSO is only requested once
            // the account precheck has passed.
            if (AppFeatures.US_REGION_ENABLED) {
                putBoolean(WebFragParam.SSO.toString(), true)
            }
        })
        MLog.debug("QuickServiceLink", "handleDsrLink:$url")
    }

    fun handleServiceCenterLocationLink(activity: Activity, url: String) {
        if (!verifyAccount(activity)) return
        ActionUri.GENERAL.perform(activity, url, Bundle().apply {
            putBoolean(WebFragParam.FIX_TEXT_ZOOM.toString(), true)
            if (AppFeatures.US_REGION_ENABLED) {
                putBoolean(WebFragParam.SSO.toString(), true)
            }
        })
        MLog.debug("QuickServiceLink", "handleServiceCenterLocationLink:$url")
    }

    // The account precheck is only required in the US region.
    private fun verifyAccount(activity: Activity): Boolean {
        if (!AppFeatures.US_REGION_ENABLED) {
            return true
        }
        // In the US region, this call's result alone decides whether the link opens.
        return SamsungAccountHelper2.precheckAccountState(activity)
    }
}
