/*
 * Hosts the emergency log upload flow. When the base class asks for the normal page, it checks
 * network, then sign-in, and only then attaches an UrgentFragment built from the launching
 * intent's extras. A local broadcast receiver registered in onCreate and removed in onDestroy
 * closes the activity once the upload-done action arrives. A successful result for request code
 * 2000 restarts initialization instead of attaching the fragment directly.
 */
package com.samsung.android.voc.report.emergency

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.samsung.android.voc.common.cross.LocalMessageSender
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.SamsungAccountUtils
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.ui.BaseDelayLoadingActivity
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.log.DumpUploader

class UrgentActivity : BaseDelayLoadingActivity() {
    companion object {
        const val TAG = "UrgentActivity"
    }
    private var tempNormalIntent: Intent? = null
    /**
     * Four actions are registered, but only DUMP_UPLOAD_DONE_ACTION triggers work; the others are
     * only logged by the debug line.
     */
    private val localMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            SCareLog.debug(TAG, " onReceive ${intent?.action}")
            if (intent == null) {
                return
            }
            when (intent.action) {
                "com.samsung.android.voc.report.DUMP_UPLOAD_DONE_ACTION" -> {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so the receiver does not outlive the activity.
        LocalMessageSender.register(this, localMessageReceiver) {
            addAction("com.samsung.android.voc.report.DUMP_SETUP_ACTION")
            addAction("com.samsung.android.voc.report.DUMP_LOG_SENT_ACTION")
            addAction("com.samsung.android.voc.report.DUMP_FAILED_ACTION")
            addAction("com.samsung.android.voc.report.DUMP_UPLOAD_DONE_ACTION")
        }
    }

    override fun showNormalPage(srcIntent: Intent) {
        tempNormalIntent = srcIntent
        // Order matters: without network the sign-in state is not checked at all, and the network
        // notify view is shown instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.makeText(this, R.string.network_error_dialog_body, Toast.LENGTH_SHORT).show()
            showNetworkNotifyView()
        } else if (SamsungAccountUtils.isSignIn(this)) {
            tryUploadDumpLog(srcIntent)
        } else {
            SamsungAccountUtils.startAddSamsungAccountDialog(this)
        }
    }

    private fun tryUploadDumpLog(srcIntent: Intent?) {
        // A null intent, as passed from onActivityResult after a successful result, hands control
        // back to restartInitializer rather than building the fragment.
        if (srcIntent == null) {
            restartInitializer()
            return
        }
        // Holds the dump upload service before the fragment starts collecting;
        // UrgentFragment.startLogDump makes the same call again.
        DumpUploader.serviceHold(this, true)
        val emergencyCheckFragment = UrgentFragment.newInstance()
        // Only the extras are forwarded, repacked by UrgentLogUtils; the fragment reads its log
        // types and feedback data from this bundle.
        emergencyCheckFragment.arguments = getUrgentBundle(srcIntent.extras)
        attachFragmentAsSingle(emergencyCheckFragment)
    }

    private fun getUrgentBundle(bundle: Bundle?) = UrgentLogUtils.packingUrgentBundle(bundle)

    override fun onDestroy() {
        super.onDestroy()
        LocalMessageSender.unregister(this, localMessageReceiver)
        tempNormalIntent = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2000 -> {
                if (resultCode == RESULT_OK) {
                    tryUploadDumpLog(null)
                } else {
                    SMToast.makeText(this, R.string.report_emergency_login_notify, Toast.LENGTH_SHORT).show()
                    // A cancelled or failed result leaves the user on the login notify view with a
                    // toast.
                    showLoginNotifyView()
                }
            }
        }
    }
}
