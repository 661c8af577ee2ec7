/*
 * Runs an iris or intelligent-scan verification as a dialog fragment and reports the outcome to an
 * OnVerifyListener. The caller passes the auth type in the arguments. onViewCreated reads it and
 * builds the controller, and onResume registers this fragment as the result listener and starts
 * authentication. Controller results arrive through sendAuthProgressEvent and
 * sendAuthSuccessEvent: success stores the iris settings and reports success, while cancel, too
 * many tries and failure statuses dismiss the fragment, and the failure statuses then open a
 * separate AlertDialog whose buttons report failure or retry. Every dismissal, including the one
 * forced by onPause, cancels the running authentication.
 */
package com.samsung.android.rewards.authentication.verify

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.controller.IrisController
import com.samsung.android.rewards.authentication.controller.UserIdentificationController
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.utils.RewardsUiUtils

import java.util.Objects

class RewardsAuthVerifyIrisDialog : DialogFragment(), UserIdentificationController.AuthenticationResultListener {

    /**
     * Set from the "extra_auth_type" argument in onViewCreated and passed back unchanged in every
     * listener callback.
     */
    private var authType: Int = 0
    private var isIntelligentScanMode: Boolean = false
    /**
     * Null until onViewCreated builds it, so code that can run earlier must tolerate null.
     */
    private var authController: UserIdentificationController? = null

    /**
     * Optional; when it is null, outcomes are logged and dropped, and only the dismissal still
     * happens.
     */
    private var verifyListener: OnVerifyListener? = null

    fun setVerifyListener(verifyListener: OnVerifyListener?) {
        this.verifyListener = verifyListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate")
        // setStyle keeps a single style value, so the next call replaces this one and
        // STYLE_NO_FRAME is the style that takes effect, with the same theme.
        setStyle(STYLE_NO_TITLE, R.style.AuthFingerDialog)
        setStyle(STYLE_NO_FRAME, R.style.AuthFingerDialog)
        val activity = activity
        if (activity != null) {
            val window = activity.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The popup inside this layout is hidden in onViewCreated, so the visible content is only
        // the dimmed background.
        return inflater.inflate(R.layout.rewards_prov_verify_biometrics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val target = activity
        if (target != null) {
            val actionBar = target.actionBar
            actionBar?.setDisplayShowCustomEnabled(false)
        }

        view.isSoundEffectsEnabled = false

        view.setBackgroundResource(R.color.text_color_black_opacity_65)

        val bundle = arguments
        // Arguments are required here: a fragment created without them throws. If the key is
        // missing, getInt returns 0, which is neither 2 nor 6.
        authType = bundle!!.getInt("extra_auth_type")
        LogUtil.d(TAG, "authType=$authType")
        // auth type 6 is intelligent scan
        isIntelligentScanMode = authType == 6
        // Built here rather than in onCreate, so onResume and the callbacks depend on this having
        // run first.
        authController = UserIdentificationController(activity)
        val dialog = dialog

        val dialogWindow = dialog!!.window
        // The dialog window is made transparent so only the view's semi-opaque black background
        // covers the screen.
        dialogWindow!!.setBackgroundDrawableResource(R.color.iris_top_view_transparent)
        val iris_popup = view.findViewById<View>(R.id.setting_verify_fingerprint_dialog)
        iris_popup.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends verification; the overridden dismiss also cancels the
        // controller's authentication.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The navigation bar colour changes only in night mode; otherwise the default dialog
        // window is returned untouched.
        if (RewardsUiUtils.isNightMode(context!!)) {
            val window = Objects.requireNonNull(dialog.window)
            if (window != null) {
                window.navigationBarColor = ContextCompat.getColor(
                    context!!, R.color.sep_background
                )
            }
        }
        return dialog
    }

    override fun onResume() {
        LogUtil.d(TAG, "onResume")
        super.onResume()
        // The listener is registered before authentication starts, so the first result already
        // reaches this fragment.
        authController!!.setAuthenticationResultListener(this)
        // Any auth type other than 6, including 0 from missing arguments, starts authentication
        // with type 2.
        if (isIntelligentScanMode) {
            authController!!.startAuthentication(6)
        } else {
            authController!!.startAuthentication(2)
        }
    }

    private fun onAuthSuccess() {
        LogUtil.d(TAG, "onAuthSuccess")
        // Type 6 turns on both the iris and intelligent-scan settings, type 2 only iris, and any
        // other type writes no setting but still reports success.
        when (authType) {
            6 -> {
                PropertyPlainUtil.getInstance().setIrisSetting(true)
                PropertyPlainUtil.getInstance().setIntelligentScanSetting(true)
            }
            2 -> PropertyPlainUtil.getInstance().setIrisSetting(true)
        }

        // The report and dismissal are posted to the view's queue, so they run on the UI thread
        // after the controller's callback returns. If the view is already gone, nothing is posted
        // and the listener never hears of the success.
        view?.post {
            callOnVerifySuccess()
            dismiss()
        }
    }

    private fun onAuthProgress(status: Int, data: Bundle) {
        LogUtil.i(TAG, "onAuthProgress AuthHandler _ handle result $status")
        val errorText = data.getString("extra_identify_error_text", null)

        // Status values not listed here are only logged and leave the dialog open.
        when (status) {
            2 -> {
                LogUtil.d(TAG, "USER_IDENTIFY_CANCEL")
                dismiss()
            }
            8 -> {
                LogUtil.d(TAG, "AUTH_OVER_MAX_TRY")
                // Authentication is cancelled before the lockout deadline is written and the
                // failure is reported, so nothing keeps scanning while the listener reacts.
                authController!!.cancelAuthentication()
                setIrisFailWaitingTime()
                if (verifyListener != null) {
                    verifyListener!!.onVerifyFail(authType)
                }
                dismiss()
            }
            1001 -> {
                LogUtil.d(TAG, "IRIS_RESULT_FAIL")
                // The fragment goes away first, and the error dialog stands on its own; its
                // buttons call back into this fragment's listener.
                dismiss()
                showIrisErrorDialog(data.getInt("extra_identify_error_code"), errorText)
            }
            10000 -> {
                dismiss()
                showIrisErrorDialog(data.getInt("extra_identify_error_code"), errorText)
            }
        }
    }

    /**
     * Stores an absolute deadline, not a duration. With a stored fail count of 13, the rule gives
     * 1,800,000 ms, so the deadline is now plus 30 minutes.
     */
    private fun setIrisFailWaitingTime() {
        val count = PropertyPlainUtil.getInstance().irisFailCount
        val waitingTime = checkIrisWaitingTimerRule(count)

        val irisWaitingTime = System.currentTimeMillis() + waitingTime
        PropertyPlainUtil.getInstance().setIrisFailWaitingTime(irisWaitingTime)
    }

    override fun dismiss() {
        LogUtil.i(TAG, "dismiss IrisAuthDialog.")

        // Uses a null-safe call because dismiss can run before onViewCreated has created the
        // controller.
        authController?.cancelAuthentication()

        super.dismiss()
    }

    private fun callOnVerifySuccess() {
        if (verifyListener != null) {
            verifyListener!!.onVerifySuccess(authType)
        }
    }

    private fun callOnVerifyRetry() {
        if (verifyListener != null) {
            verifyListener!!.onVerifyRetry(authType)
        }
    }

    /**
     * Only logged; a type change neither restarts nor dismisses anything.
     */
    override fun onAuthenticationTypeChanged() {
        LogUtil.d(TAG, "onAuthenticationTypeChanged")
    }

    override fun sendAuthProgressEvent(status: Int, data: Bundle) {
        LogUtil.d(TAG, "sendAuthProgressEvent $authType")
        onAuthProgress(status, data)
    }

    /**
     * The status and data are ignored; every success event takes the same path.
     */
    override fun sendAuthSuccessEvent(status: Int, data: Bundle) {
        LogUtil.d(TAG, "sendAuthSuccessEvent")
        onAuthSuccess()
    }

    override fun onShowAuthProgressDialog() {
        LogUtil.d(TAG, "onShowAuthProgressDialog")
    }

    override fun onDismissAuthProgressDialog(authViewDismiss: Boolean) {
        LogUtil.d(TAG, "onDismissAuthProgressDialog")
    }

    /**
     * Reached from every error-dialog path except Retry, including back press and touches outside,
     * so any dismissal of that dialog reports a failure.
     */
    private fun onUserIrisCanceled() {
        LogUtil.d(TAG, "user canceled iris due to failed iris.")
        authController!!.cancelAuthentication()
        if (verifyListener != null) {
            verifyListener!!.onVerifyFail(authType)
        }
        dismiss()
    }

    /**
     * Nothing is restarted here. The fragment was dismissed before the error dialog appeared, so
     * starting the retry is left to the listener.
     */
    private fun onUserIrisRetry() {
        if (authController != null) {
            LogUtil.d(TAG, "onRequestRestartAuthentication from always IrisView")
            authController?.cancelAuthentication()
            callOnVerifyRetry()
        }
        LogUtil.d(TAG, "user retry iris due to failed iris.")
    }

    private fun showIrisErrorDialog(errorCodeIris: Int, errorText: String?) {
        var errorMsg = ""
        // IrisController is used only to put a readable name for the code into the log; it does
        // not affect which branch is taken.
        LogUtil.d(TAG, "AlertDialog errorCase : " + IrisController.getInstance().getErrorCodeToString(errorCodeIris))

        val alertDialogBuilder = AlertDialog.Builder(
            context!!
        )

        // Codes 9, 10, 12 and 1001 offer Cancel and Retry, while 0, 1 and all other codes offer
        // only OK, which counts as a cancel. A missing error code reads as 0 and takes the
        // sensor-failed branch.
        when (errorCodeIris) {
            0 -> {
                errorMsg = resources.getString(R.string.iris_alert_dialog_sensor_failed_description)
                alertDialogBuilder.setTitle(resources.getString(R.string.iris_alert_dialog_sensor_failed_title))
                alertDialogBuilder.setMessage(errorMsg)
                alertDialogBuilder.setOnCancelListener { onUserIrisCanceled() }
                alertDialogBuilder.setPositiveButton(
                    resources.getString(R.string.ok)
                ) { dialog, which -> onUserIrisCanceled() }
            }
            1 -> {
                errorMsg = resources.getString(R.string.iris_alert_dialog_sensor_not_responding_description)
                alertDialogBuilder.setTitle(resources.getString(R.string.iris_alert_dialog_sensor_not_responding_title))
                alertDialogBuilder.setMessage(errorMsg)
                alertDialogBuilder.setOnCancelListener { onUserIrisCanceled() }
                alertDialogBuilder.setPositiveButton(
                    resources.getString(R.string.ok)
                ) { dialog, which -> onUserIrisCanceled() }
            }
            9 -> {
                errorMsg = resources.getString(R.string.iris_alert_dialog_try_again_description)
                alertDialogBuilder.setTitle(resources.getString(R.string.iris_alert_dialog_try_again_title))
                alertDialogBuilder.setMessage(errorMsg)
                alertDialogBuilder.setOnCancelListener { onUserIrisCanceled() }
                alertDialogBuilder.setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog, which -> onUserIrisCanceled() }
                alertDialogBuilder.setPositiveButton(
                    resources.getString(R.string.retry)
                ) { dialog, which -> onUserIrisRetry() }
            }
            10 -> {
                errorMsg = resources.getString(R.string.iris_alert_dialog_try_again_description)
                alertDialogBuilder.setTitle(resources.getString(R.string.iris_alert_dialog_try_again_title))
                alertDialogBuilder.setMessage(errorMsg)
                alertDialogBuilder.setOnCancelListener { onUserIrisCanceled() }
                alertDialogBuilder.setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog, which -> onUserIrisCanceled() }
                alertDialogBuilder.setPositiveButton(
                    resources.getString(R.string.retry)
                ) { dialog, which -> onUserIrisRetry() }
            }
            12 -> {
                errorMsg = resources.getString(R.string.iris_alert_dialog_try_again_proximity_description)
                alertDialogBuilder.setTitle(resources.getString(R.string.iris_alert_dialog_try_again_title))
                alertDialogBuilder.setMessage(errorMsg)
                alertDialogBuilder.setOnCancelListener { onUserIrisCanceled() }
                alertDialogBuilder.setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog, which -> onUserIrisCanceled() }
                alertDialogBuilder.setPositiveButton(
                    resources.getString(R.string.retry)
                ) { dialog, which -> onUserIrisRetry() }
            }
            1001 -> {
                errorMsg = resources.getString(R.string.iris_guide_text_no_match)
                alertDialogBuilder.setTitle(resources.getString(R.string.iris_alert_dialog_no_match_title))
                alertDialogBuilder.setMessage(errorMsg)
                alertDialogBuilder.setOnCancelListener { onUserIrisCanceled() }
                alertDialogBuilder.setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog, which -> onUserIrisCanceled() }
                alertDialogBuilder.setPositiveButton(
                    resources.getString(R.string.retry)
                ) { dialog, which -> onUserIrisRetry() }
            }
            // Remaining codes, including 51, 14 and 15, show the text supplied by the controller,
            // which may be null, and have no title.
            else -> {
                alertDialogBuilder.setMessage(errorText)
                alertDialogBuilder.setOnCancelListener { onUserIrisCanceled() }
                alertDialogBuilder.setPositiveButton(
                    resources.getString(R.string.ok)
                ) { dialog, which -> onUserIrisCanceled() }
            }
        }

        // Every code gets a cancel listener and at least one button before the dialog is shown.
        val alertDialog = alertDialogBuilder.create()
        // Both settings let back and outside touches close the dialog, and each such close
        // triggers the cancel listener set above.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    // Waiting time in milliseconds after too many failed iris attempts
    private fun checkIrisWaitingTimerRule(failCount: Int): Int {
        // Checks run from the highest threshold down. A count of 14 or more gives 3,600,000 ms, 13
        // gives 1,800,000, 12 gives 600,000 and 11 gives 300,000. Exactly 5 gives 60,000, and
        // every other count, for example 6, gives 30,000.
        return when {
            failCount > 13 -> 3600000
            failCount > 12 -> 1800000
            failCount > 11 -> 600000
            failCount > 10 -> 300000
            failCount == 5 -> 60000
            else -> 30000
        }
    }

    companion object {
        /**
         * Used as the log tag for every LogUtil call in this class.
         */
        private const val TAG = "AuthVerifyIrisDialog"
    }
}
