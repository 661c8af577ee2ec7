/*
 * Screen where the user picks what kind of problem to report. One option opens ReportActivity or
 * GateActivity with the launch arguments, and the other opens a dialog for third-party apps. Two
 * broadcast receivers finish the host activity when a close broadcast arrives. They are registered
 * in onCreateView and unregistered in onDestroy. A storage permission check runs whenever the view
 * state is restored, and a refusal finishes the activity. A flag kept across recreation stops a
 * second request while one is pending.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.common.util.permission.isStoragePermissionAllowed
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.report.databinding.ReportFragmentInterlineBinding
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity
import com.samsung.android.voc.report.feedback.gate.GateActivity
import com.samsung.android.voc.report.feedback.gate.interline.dialog.ReportApproachDialogFragment

class ReportInterlineFragment : BaseGethelpFragment() {
    private lateinit var mBinding: ReportFragmentInterlineBinding
    /**
     * Copy of the fragment arguments that is forwarded to the next screen. It stays null when no
     * arguments were given, and then the picks do nothing.
     */
    private var mInitBundle: Bundle? = null
    /**
     * True while a storage permission request is on screen. It is saved in onSaveInstanceState and
     * cleared when the result arrives.
     */
    private var mIsPermissionShowing = false

    /**
     * Finishes the host activity on any non-null CLOSE_REPORT_INTERLINE broadcast.
     */
    private val mReportInterlineCloseBr = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            activity?.finish()
        }
    }

    /**
     * Same behaviour as the receiver above, but for the "CloseGate" broadcast.
     */
    private val mGateCloseBr = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            // Cloned so the forwarded bundle is a separate object from the fragment's own
            // arguments.
            mInitBundle = it.clone() as Bundle
        }

        savedInstanceState?.let {
            mIsPermissionShowing = it.getBoolean(KEY_PERMISSION_SHOWING)
        }

        // Registered on the activity, which is why onDestroy unregisters through the activity as
        // well.
        IntentFilter(CLOSE_REPORT_INTERLINE).also { intentFilter ->
            activity?.registerReceiver(mReportInterlineCloseBr, intentFilter)
        }

        IntentFilter("CloseGate").also { intentFilter ->
            activity?.registerReceiver(mGateCloseBr, intentFilter)
        }

        mBinding = ReportFragmentInterlineBinding.inflate(inflater, container, false)
        initView()
        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_PERMISSION_SHOWING, mIsPermissionShowing)
    }

    private fun initView() {
        val phoneName = getPhoneName()
        mBinding.tvTipPhone.text = "${phoneName}系统问题"
        mBinding.tvTipPhoneDesc.text = "${phoneName}基本功能及三星开发并提供的应用"

        throttleClick(mBinding.llPickSa) {
            if (isActivityFinished) {
                return@throttleClick
            }
            // FROM_CONTACT_US set to true goes straight to ReportActivity with the whole bundle.
            // Otherwise GateActivity is opened with it.
            mInitBundle?.let { initBundle ->
                UsabilityLogger.eventLog("SBFC10", "SBFC11")
                if (initBundle.getBoolean(FROM_CONTACT_US, false)) {
                    Intent(activity, ReportActivity::class.java).run {
                        putExtras(initBundle)
                        startActivitySafely(this, null)
                    }
                } else {
                    activity?.let {
                        ActivityUtils.callupActivity(it, GateActivity::class.java, initBundle)
                    }
                }
            }
        }
        // Clicks are ignored while the activity is finishing, as with the pick above.
        throttleClick(mBinding.llPickThirdApp) {
            if (isActivityFinished) {
                return@throttleClick
            }
            jumpThirdAppReport(mInitBundle)
        }
    }

    /**
     * The tablet check runs first, so a device reporting both tablet and fold gets the tablet
     * text.
     */
    private fun getPhoneName(): String {
        return when {
            SecUtilityWrapper.isTabletDevice() -> "平板"
            SecUtilityWrapper.isFoldDevice() -> "折叠屏手机"
            else -> "手机"
        }
    }

    private fun jumpThirdAppReport(initBundle: Bundle?) {
        activity?.let { activity ->
            UsabilityLogger.eventLog("SBFC10", "SBFC12")
            val dialog = ReportApproachDialogFragment()
            // The dialog is shown only when both the activity and the init bundle exist; the
            // bundle becomes the dialog's arguments.
            initBundle?.let { bundle ->
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "ReportApproachDialogFragment")
            }
        }
    }

    /**
     * Skips the check while a request is already showing. The negative-button callback finishes
     * the activity, and a null title is passed as an empty string.
     */
    fun checkPermission() {
        if(mIsPermissionShowing) {
            return
        }

        var permissionsAllowed = activity.isStoragePermissionAllowed(
            this,
            title ?: "",
            REQ_CODE_STORAGE_PERMISSIONS,
            { _: DialogInterface?, _: Int -> finishActivity() },
            false
        )

        if (!permissionsAllowed) {
            SCareLog.i(TAG, "no permission granted")
            // Marks the request as showing so a later call, such as after recreation, does not
            // prompt again before the result arrives.
            mIsPermissionShowing = true
            return
        }
    }

    /**
     * Called after every view creation, including the first one with null state, so the permission
     * is checked on each entry.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        checkPermission()
    }

    override fun onDestroy() {
        // Each unregister has its own try, so a failure on the first does not skip the second.
        activity?.let { activity ->
            try {
                activity.unregisterReceiver(mReportInterlineCloseBr)
            } catch (e: Exception) {
                SCareLog.e(e.message)
            }
            try {
                activity.unregisterReceiver(mGateCloseBr)
            } catch (e: Exception) {
                SCareLog.e(e.message)
            }
        }
        super.onDestroy()
    }

    /**
     * Only a first result of PERMISSION_GRANTED for the storage request code counts as success,
     * after which the check runs again. A denial, an empty result array (for example a cancelled
     * request) or any other request code finishes the activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var permissionRequested = false
        mIsPermissionShowing = false
        when (requestCode) {
            REQ_CODE_STORAGE_PERMISSIONS -> {
                if (grantResults.size >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission()
                    permissionRequested = true
                }
            }
        }

        if (!permissionRequested) {
            SCareLog.i(TAG, "no permission granted")
            activity?.finish()
            return
        }
    }

    companion object {
        const val TAG = "ReportInterlineFragment"
        /**
         * Bundle key that chooses ReportActivity over GateActivity when the first pick is clicked.
         */
        const val FROM_CONTACT_US = "from_contact_us"
        /**
         * Broadcast action that closes this screen.
         */
        const val CLOSE_REPORT_INTERLINE = "CLOSE_REPORT_INTERLINE"
        private const val KEY_PERMISSION_SHOWING = "PERMISSION_SHOWING"

        // Request code used when asking for the storage permission
        private const val REQ_CODE_STORAGE_PERMISSIONS = 6001
    }
}
