/*
 * Handles the outcome of sign-in started before a report: failure logs and shows a long
 * server-error toast, abort only logs, and success does nothing.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.app.Activity
import android.widget.Toast
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.signin.ICommunitySignInListener

internal class ReportSignInListener(private val activity: Activity) : ICommunitySignInListener {
    override fun onSuccess() {}
    override fun onFail() {
        MLog.debug("report post error - signin onFail")
        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show()
    }

    override fun onAbort() {
        MLog.debug("report post error - signin abort")
    }
}
