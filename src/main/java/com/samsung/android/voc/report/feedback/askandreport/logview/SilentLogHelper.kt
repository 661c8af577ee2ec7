/*
 * Drives silent-log collection from a fragment: it checks all-files access on Android R and later,
 * asks the user to confirm or to grant access in settings, then shows a capture tool backed by
 * SilentLog. The constructor registers an activity-result launcher, so it must run early in the
 * fragment's lifecycle, as the AndroidX API requires; the launcher toasts the permission outcome
 * when settings returns. One LogGathering is built lazily and reused until
 * removeScreenCaptureTools finishes it, sets destroyAction (passed to stopSilentServiceAndSaveLog)
 * and clears CP logs.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.log.SilentLog
import com.samsung.android.voc.report.log.collector.SilentLogCollector
import com.samsung.android.voc.report.util.LogGathering
import io.reactivex.Single

class SilentLogHelper : LogHelper {

    private var silentGathering: LogGathering? = null
    private lateinit var iLogGathering: LogGathering.ILogGathering
    private var iListener: SilentLog.IListener? = null
    private var iLogCallBack: LogGathering.ILogCallBack? = null
    private var mSilentLog: SilentLog? = null
    private var baseFragment: BaseFragment? = null

    /**
     * Set true only by removeScreenCaptureTools and reset by showScreenCaptureTools; stopLog reads
     * it at call time, so its value then is what reaches stopSilentServiceAndSaveLog.
     */
    private var destroyAction = false

    constructor(fragment: BaseFragment, iListener: SilentLog.IListener?, iLogCallBack: LogGathering.ILogCallBack?) {
        this.fragment = fragment
        this.iListener = iListener
        this.iLogCallBack = iLogCallBack

        baseFragment = fragment
        mSilentLog = SilentLog(fragment.context, iListener)
        // The result content is ignored; the callback only re-reads the permission state and
        // toasts whether all-files access is now granted.
        documentsActivityResultLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result ?: return@registerForActivityResult
            fragment.context?.let { context ->
                val toastMsg = if (isSilentLogUriPermissionGrant()) {
                    context.getString(R.string.report_get_all_files_access_permission)
                } else {
                    context.getString(R.string.report_no_all_files_access_permission)
                }
                SMToast.makeText(context, toastMsg).show()
            }
        }
    }

    override fun getType(): TutorialDialogType {
        return TutorialDialogType.SILENT
    }

    override fun getDescription(): String {
        return fragment.getString(R.string.report_log_in_no_network_state)
    }

    private val documentsActivityResultLauncher: ActivityResultLauncher<Intent>

    private fun isSilentLogUriPermissionGrant(): Boolean {
        // Before Android R this returns true unconditionally; from R on it reflects
        // Environment.isExternalStorageManager().
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
    }

    private val fragment: BaseFragment

    /**
     * Returns false in both branches; with access granted, collection starts only from the
     * confirmation's positive button, which dismisses the passed dialog and the confirmation
     * before calling startTask.
     */
    override fun isPermissionAllow(dialog: Dialog?): Boolean {
        if (isSilentLogUriPermissionGrant()) {
            fragment.activity?.let { activity ->
                AlertDialog.Builder(activity)
                        .setTitle(R.string.report_start_to_get_detail_log)
                        .setMessage(R.string.report_files_can_be_read_and_write_by_members)
                        .setNegativeButton(R.string.dialog_cancel_button, null)
                        .setPositiveButton(R.string.start_now) { tmpDialog, which ->
                            dialog?.dismiss()
                            tmpDialog.dismiss()
                            startTask()
                        }
                        .show()
            }
        } else {
            // Without access the user is sent toward settings instead, and nothing starts here.
            askForPermission()
        }

        return false
    }

    private fun askForPermission() {
        fragment.activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setMessage(R.string.report_need_all_files_access_permission)
                .setPositiveButton(R.string.settings) { dialog, which ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Opens the app's all-files access screen through the registered launcher
                        // so its callback can report the outcome; below R the button only closes
                        // the prompt.
                        val intent = Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + activity.packageName)
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        documentsActivityResultLauncher.launch(intent)
                    }
                }
                .show()
        }
    }

    private fun showScreenCaptureTools() {
        // Without overlay permission or with a finished activity the method returns silently,
        // showing nothing.
        if (fragment.isActivityFinished || !Settings.canDrawOverlays(fragment.context)) {
            return
        }

        // A second start while gathering only toasts and keeps the running session untouched.
        if (silentGathering != null && silentGathering!!.isLogGathering) {
            Log.debug("Already in screen gathering")
            fragment.context?.let { context ->
                SMToast.makeText(context, R.string.report_is_tracing, Toast.LENGTH_SHORT).show()
            }
            return
        }

        destroyAction = false
        // The LogGathering and its callbacks are built once and reused across starts until
        // removeScreenCaptureTools clears the reference; the callbacks delegate to mSilentLog.
        if (silentGathering == null) {
            iLogGathering = object : LogGathering.ILogGathering {
                override fun startLog(): Single<Boolean> {
                    return mSilentLog!!.startSilentService()
                }

                override fun stopLog(): Single<Boolean> {
                    return mSilentLog!!.stopSilentServiceAndSaveLog(destroyAction)
                }

                override fun isLogging(): Boolean {
                    return mSilentLog!!.isSilentLogRunning
                }
            }
            silentGathering = LogGathering(fragment.activity, iLogCallBack, iLogGathering)
        }

        silentGathering?.let {
            it.initLogGatheringView()
            it.setVisibility(View.VISIBLE)
        }
    }

    override fun startTask() {
        // Checks run in order: silent log already started, then CP logging availability, then file
        // access; each failure stops with a toast or the permission prompt.
        if (SilentLog.isSilentLogStarted()) {
            fragment.context?.let { context ->
                SMToast.makeText(context, R.string.report_silent_log_is_running_by_other_service, Toast.LENGTH_SHORT).show()
            }
            return
        }

        if (!SilentLog.checkAvailableCPLogging()) {
            fragment.context?.let { context ->
                SMToast.makeText(context, R.string.report_no_enough_memory_to_start_silent_log, Toast.LENGTH_SHORT).show()
            }
            return
        }

        if (isSilentLogUriPermissionGrant()) {
            showScreenCaptureTools()
        } else {
            askForPermission()
        }
    }

    override fun isLogGathering(): Boolean {
        silentGathering?.let {
            return it.isLogGathering
        }

        return false
    }

    override fun removeScreenCaptureTools() {
        // Set before finish() so that, if finishing calls stopLog, the stop receives true.
        destroyAction = true
        silentGathering?.finish()
        // Clearing the reference makes the next showScreenCaptureTools build a fresh LogGathering.
        silentGathering = null

        // CP logs are removed on every teardown, even when no gathering was active.
        SilentLogCollector.removeAllCPLog()
    }

}
