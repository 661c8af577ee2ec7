/*
 * Drives trace-log collection from an activity: startTask shows a capture tool backed by TraceLog,
 * then launches the home screen. No permission prompt is involved, since isPermissionAllow always
 * returns true, but the tool still needs overlay permission. The TraceLog and LogGathering are
 * created on first start and reused until removeScreenCaptureTools drops them.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.log.TraceLog
import com.samsung.android.voc.report.util.LogGathering
import io.reactivex.Single

class TraceLogHelper : LogHelper {

    private var activity: Activity? = null
    private var callback: LogGathering.ILogCallBack? = null
    private var traceLog: TraceLog? = null
    private var traceGathering: LogGathering? = null
    private lateinit var iLogGathering: LogGathering.ILogGathering

    constructor(activity: Activity, callback: LogGathering.ILogCallBack) {
        this.activity = activity
        this.callback = callback
    }

    override fun getType(): TutorialDialogType {
        return TutorialDialogType.SLOW
    }

    override fun getDescription(): String {
        return activity!!.getString(R.string.report_log_in_slow_state)
    }

    override fun isPermissionAllow(dialog: Dialog?): Boolean {
        return true
    }

    private fun showScreenCaptureTools(callback: LogGathering.ILogCallBack?) {
        // Each guard returns silently: no activity, a finishing activity, or no overlay
        // permission.
        if (activity == null) {
            return
        }

        if (activity!!.isFinishing) {
            return
        }

        if (!Settings.canDrawOverlays(activity)) {
            return
        }

        // A repeated start while tracing only shows a toast and keeps the current session.
        if (traceGathering != null && traceGathering!!.isLogGathering) {
            Log.debug("Already in screen gathering")
            SMToast.makeText(activity!!.applicationContext, R.string.report_is_tracing, Toast.LENGTH_SHORT).show()
            return
        }

        // A new TraceLog is created only alongside a new LogGathering, so each gathering has its
        // own TraceLog.
        if (traceGathering == null) {
            traceLog = TraceLog(activity!!)
            iLogGathering = object : LogGathering.ILogGathering {
                override fun startLog(): Single<Boolean> {
                    return traceLog!!.startTraceLog()
                }

                override fun stopLog(): Single<Boolean> {
                    return traceLog!!.stopTraceLog()
                }

                override fun isLogging(): Boolean {
                    return traceLog!!.isTraceLogRunning()
                }
            }
            traceGathering = LogGathering(activity, callback, iLogGathering)
        }

        if (traceGathering != null) {
            traceGathering!!.initLogGatheringView()
            traceGathering!!.setVisibility(View.VISIBLE)
            // Home is launched only after the tool is shown and made visible.
            showHomeScreen()
        }
    }

    private fun showHomeScreen() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A failure to start the home activity is printed and otherwise ignored, leaving the tool
        // shown.
        try {
            activity!!.startActivity(startMain)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startTask() {
        showScreenCaptureTools(callback)
    }

    override fun isLogGathering(): Boolean {
        if (traceGathering != null) {
            return traceGathering!!.isLogGathering
        }

        return false
    }

    override fun removeScreenCaptureTools() {
        if (traceGathering != null) {
            traceGathering!!.finish()
        }
        // Dropping the reference means the next start creates a new TraceLog and LogGathering.
        traceGathering = null
    }

}
