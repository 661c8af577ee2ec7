/*
 * Exposes showFeedback to page JavaScript through a WebView bridge. When show is true it opens
 * ReportActivity with the held bundle, and in every case with a non-null activity it then finishes
 * that activity.
 */
package com.samsung.android.voc.app.contactus.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity

class MembersContactUsBridge(
    private val activity: Activity?,
    private val bundle: Bundle
) {

    @JavascriptInterface
    fun showFeedback(show: Boolean) {
        activity?.also {
            if (show) {
                val intent = Intent(activity, ReportActivity::class.java)
                intent.putExtras(bundle)
                it.startActivityForResult(intent, 5)
            }
            // Runs whether or not show is true, so the activity closes on every call. A null
            // activity makes the call do nothing.
            activity.finish()
        }
    }
}
