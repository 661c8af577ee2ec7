/*
 * Runs an authentication check during enrollment. A subclass starts it through verifyAuth,
 * verifyFingerprint, verifyIris, verifyIntelligent, verifyPin or confirmPin, and every outcome
 * comes back to that subclass through finishAuth. If the chosen method has nothing enrolled, a
 * registration screen opens first, and onActivityResult resumes verification when it returns.
 * Otherwise a verify dialog is added as a child fragment, and its listener counts failures and
 * shows a lockout view once the limit is passed. startAuthDialog and verifyPin set
 * currentAuthType, and results read it later, so it must be set before the attempt's activity
 * result arrives.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils
import com.samsung.android.rewards.authentication.controller.FingerprintController
import com.samsung.android.rewards.authentication.controller.IrisController
import com.samsung.android.rewards.authentication.enroll.RewardsAuthEnrollRestrictedActivity
import com.samsung.android.rewards.authentication.enroll.RewardsAuthPinActivity
import com.samsung.android.rewards.authentication.verify.OnVerifyListener
import com.samsung.android.rewards.authentication.verify.RewardsAuthVerifyFingerprintDialog
import com.samsung.android.rewards.authentication.verify.RewardsAuthVerifyIrisDialog
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.PropertyUtil
import com.samsung.android.sdk.pass.SpassFingerprint

abstract class RewardsEnrollAuthAbstractFragment : RewardsBaseFragmentNew() {
    companion object {
        private const val TAG = "EnrollAuthAbstractFrag"

        /**
         * Request codes routed back through onActivityResult. The two PIN codes share one branch,
         * so only the remaining codes need to stay distinct from them and from each other.
         */
        private const val REQUEST_CODE_CONFIRM_PIN = 0
        private const val REQUEST_CODE_VERIFY_PIN = 1
        private const val REQUEST_CODE_SRS_REGISTER_FINGERPRINT = 0xFFFF
        private const val REQUEST_CODE_SRS_REGISTER_IRIS = 102
        private const val REQUEST_CODE_SRS_REGISTER_INTELLIGENT = 103
        private const val REQUEST_CODE_SRS_FAIL_EXCEED = 104

        /**
         * Type values are stored in currentAuthType, passed to dialogs under EXTRA_AUTH_TYPE and
         * returned through OnVerifyListener. Any other value falls through the when-blocks below
         * with no effect.
         */
        private const val AUTH_TYPE_FINGERPRINT = 1
        private const val AUTH_TYPE_IRIS_SCAN = 2
        private const val AUTH_TYPE_INTELLIGENT_SCAN = 6
        private const val AUTH_TYPE_PIN = 8

        private const val EXTRA_PIN_OPERATION = "EXTRA_PIN_OPERATION"
        private const val PIN_OPERATION_VERIFY = 200
        private const val PIN_OPERATION_CONFIRM = 201

        private const val EXTRA_AUTH_TYPE = "extra_auth_type"
        private const val EXTRA_RESTRICTED_AUTH_TYPE = "AUTH_TYPE"

        private const val IRIS_SCAN_REGISTER_ACTIVITY = "com.samsung.settings.REGISTER_IRIS"
        private const val INTELLIGENT_SCAN_REGISTER_ACTIVITY = "com.samsung.settings.REGISTER_INTELLIGENT_SCAN"

        /**
         * Used only as a number in the fingerprint lockout message; the actual limit check is
         * AuthenticationUtils.isAuthOverMaxTried.
         */
        private const val MAX_AUTH_FAIL_COUNT = 5

        /**
         * Serves as both the tick interval and the extra time added to the lockout countdown. With
         * 3,500 ms left, the timer runs 4,500 ms, so the dialog outlives the stored waiting time
         * by about a second.
         */
        private const val DIALOG_FINGER_FAIL_WAIT_TIME: Long = 1 * 1000


    }

    /**
     * Holds the last type started and stays 0 until a verify method runs; onActivityResult reports
     * this value to finishAuth.
     */
    private var currentAuthType = 0
    /**
     * Kept so stopFailViewCountDownTimer can cancel the running countdown; subclasses may replace
     * it through setFailCountDownTimer.
     */
    private var failCountDownTimer: CountDownTimer? = null

    protected fun setFailCountDownTimer(failCountDownTimer: CountDownTimer?) {
        this.failCountDownTimer = failCountDownTimer
    }

    /**
     * The fingerprint lockout dialog, which the countdown callbacks update and dismiss.
     */
    internal var authFailDialog: AlertDialog? = null

    /**
     * Handles results from screens this class launched. A PIN success completes with RESULT_OK.
     * Any other PIN result first clears the stored setting for the current type, then reports
     * RESULT_CANCELED. After a registration screen, verification restarts only if something is now
     * enrolled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i(TAG, "onActivityResult(), requestCode = $requestCode, resultCode = $resultCode")
        when (requestCode) {
            REQUEST_CODE_CONFIRM_PIN, REQUEST_CODE_VERIFY_PIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    finishAuth(currentAuthType, Activity.RESULT_OK)
                } else {
                    resetAuth(currentAuthType)
                    finishAuth(currentAuthType, Activity.RESULT_CANCELED)
                }
            }
            // The restricted screen's own result code is passed through unchanged after the reset.
            REQUEST_CODE_SRS_FAIL_EXCEED -> {
                resetAuth(currentAuthType)
                finishAuth(currentAuthType, resultCode)
            }
            REQUEST_CODE_SRS_REGISTER_FINGERPRINT -> {
                if (FingerprintController.getInstance().hasFingerPrint()) {
                    verifyFingerprint()
                } else {
                    finishAuth(currentAuthType, Activity.RESULT_CANCELED)
                }
            }
            REQUEST_CODE_SRS_REGISTER_IRIS -> {
                val irisController = IrisController.getInstance()
                if (irisController.isIrisEnrolled) {
                    // Verification is posted 800 ms later on the main looper. If nothing was
                    // enrolled, finishAuth is not called and the flow stops here.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable { verifyIris() }, 800)
                }
            }
            REQUEST_CODE_SRS_REGISTER_INTELLIGENT -> {
                val intelligentController = IrisController.getInstance()
                if (intelligentController.isIntelligentEnrolled) {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable { verifyIntelligent() }, 800)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Dispatches with hasNextAuth false. AUTH_TYPE_PIN and unknown values do nothing, so a PIN
     * check must go through verifyPin.
     */
    protected fun verifyAuth(authType: Int) {
        when (authType) {
            AUTH_TYPE_FINGERPRINT -> verifyFingerprint()
            AUTH_TYPE_IRIS_SCAN -> verifyIris()
            AUTH_TYPE_INTELLIGENT_SCAN -> verifyIntelligent()
        }
    }

    /**
     * Passing false keeps currentAuthType from the biometric step, so a biometric success followed
     * by a PIN reports the biometric type to finishAuth. NO_HISTORY keeps the PIN screen off the
     * back stack.
     */
    protected fun verifyPin(setAuthType: Boolean = true) {
        LogUtil.d(TAG, "verifyPin()")
        if (setAuthType)
            currentAuthType = AUTH_TYPE_PIN

        val i = Intent(activity, RewardsAuthPinActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        i.putExtra(EXTRA_PIN_OPERATION, PIN_OPERATION_VERIFY)
        startActivityForResult(i, REQUEST_CODE_CONFIRM_PIN)
    }

    /**
     * Opens the same PIN screen in confirm mode and leaves currentAuthType untouched, so the
     * result is reported with whatever type is current.
     */
    protected fun confirmPin() {
        LogUtil.d(TAG, "confirmPin()")
        val i = Intent(activity, RewardsAuthPinActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        i.putExtra(EXTRA_PIN_OPERATION, PIN_OPERATION_CONFIRM)
        startActivityForResult(i, REQUEST_CODE_VERIFY_PIN)
    }

    /**
     * With no fingerprint registered, this starts registration, whose listener re-enters this
     * method. With hasNextAuth false, a success while no PIN is set leads to verifyPin.
     */
    protected fun verifyFingerprint(hasNextAuth: Boolean = false) {
        if (!FingerprintController.getInstance().hasFingerPrint()) {
            showActivityFingerprintRegister()
            return
        }

        startAuthDialog(AUTH_TYPE_FINGERPRINT, getFingerprintDialog(hasNextAuth))
    }

    /**
     * Checks three gates in order: enrollment, then the stored lockout time against now in
     * milliseconds, then the dialog. A waiting time 10,000 ms in the future opens the restricted
     * screen instead of verifying.
     */
    protected fun verifyIris(hasNextAuth: Boolean = false) {
        val irisController = IrisController.getInstance()
        if (!irisController.isIrisEnrolled) {
            showActivityIrisRegister()
            return
        }

        val currentTime = System.currentTimeMillis()
        if (PropertyPlainUtil.getInstance()?.irisFailWaitingTime!! > currentTime) {
            showMaxIrisFailView()
            return
        }

        startAuthDialog(AUTH_TYPE_IRIS_SCAN, getIrisDialog(hasNextAuth))
    }

    /**
     * Uses the same gates as verifyIris, shares the iris waiting time and uses the iris dialog.
     * Only the type placed in its arguments differs.
     */
    protected fun verifyIntelligent(hasNextAuth: Boolean = false) {
        val irisController = IrisController.getInstance()
        if (!irisController.isIntelligentEnrolled) {
            showActivityIntelligentScanRegister()
            return
        }

        val currentTime = System.currentTimeMillis()
        if (PropertyPlainUtil.getInstance()?.irisFailWaitingTime!! > currentTime) {
            showMaxIntelligentFailView()
            return
        }

        startAuthDialog(AUTH_TYPE_INTELLIGENT_SCAN, getIrisDialog(hasNextAuth))
    }

    private fun getFingerprintDialog(hasNextAuth: Boolean): DialogFragment {
        val dialog = RewardsAuthVerifyFingerprintDialog()
        dialog.verifyListener = getVerifyListener(hasNextAuth)
        return dialog
    }

    private fun getIrisDialog(hasNextAuth: Boolean): DialogFragment {
        val dialog = RewardsAuthVerifyIrisDialog()
        dialog.setVerifyListener(getVerifyListener(hasNextAuth))
        return dialog
    }

    /**
     * Each listener captures hasNextAuth. When it is true, a success finishes immediately even if
     * no PIN has been set.
     */
    private fun getVerifyListener(hasNextAuth: Boolean) = object : OnVerifyListener {
        override fun onVerifySuccess(authType: Int) {
            LogUtil.d(TAG, "Verify() success : $authType")
            // Without a following auth step, a PIN has to be verified first if none is set
            if (!hasNextAuth && !PropertyUtil.getInstance().isPinSetting(context)) {
                verifyPin(false)
            } else {
                finishAuth(authType, Activity.RESULT_OK)
            }
        }

        // Reruns the same type with hasNextAuth false, whatever the original listener was given.
        override fun onVerifyRetry(authType: Int) {
            LogUtil.d(TAG, "verify() retry : $authType")
            verifyAuth(authType)
        }

        // The counter is raised before the limit check, so the failure that reaches the limit
        // shows the lockout view. Below the limit, nothing else is done here.
        override fun onVerifyFail(authType: Int) {
            LogUtil.d(TAG, "verify() fail : $authType")
            addAuthFailCount(authType)

            if (AuthenticationUtils.isAuthOverMaxTried(authType)) {
                showAuthMaxFail(authType)
            }
        }
    }

    /**
     * Arguments carry the type. The dialog is added under the tag AuthDialog-<type>, and
     * commitAllowingStateLoss lets the transaction commit even after state is saved. The finally
     * block sets currentAuthType even when showing failed, so later results still attach to the
     * requested type.
     */
    private fun startAuthDialog(currentAuthType: Int, fragment: DialogFragment) {
        try {
            val arguments = Bundle()
            arguments.putInt(EXTRA_AUTH_TYPE, currentAuthType)
            fragment.setArguments(arguments)
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                transaction.setReorderingAllowed(false)
            }
            transaction.remove(fragment).add(fragment, "AuthDialog-$currentAuthType").commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, "exception to display frag : $e")
        } finally {
            this.currentAuthType = currentAuthType
        }
    }

    private fun showActivityFingerprintRegister() {
        LogUtil.v(TAG, "showActivityFingerprintRegister() has not FingerPrint")

        val fingerprintController = FingerprintController.getInstance()
        // onFinished re-verifies only if a fingerprint now exists; otherwise nothing is reported.
        fingerprintController.register(activity!!, this, object : SpassFingerprint.RegisterListener {
            override fun onFinished() {
                if (FingerprintController.getInstance().hasFingerPrint()) {
                    verifyFingerprint()
                }
            }
        })
    }

    private fun showActivityIrisRegister() {
        LogUtil.v(TAG, "showActivityIrisRegister() has not Iris")

        // Uses an implicit intent for the settings action; the result returns to the
        // REQUEST_CODE_SRS_REGISTER_IRIS branch.
        val intent = Intent()
        intent.action = IRIS_SCAN_REGISTER_ACTIVITY
        startActivityForResult(intent, REQUEST_CODE_SRS_REGISTER_IRIS)
    }

    private fun showActivityIntelligentScanRegister() {
        LogUtil.v(TAG, "showActivityIntelligentScanRegister() has not Intelligent Scan")

        // The result returns to the REQUEST_CODE_SRS_REGISTER_INTELLIGENT branch, which checks
        // enrollment again.
        val intent = Intent()
        intent.action = INTELLIGENT_SCAN_REGISTER_ACTIVITY
        startActivityForResult(intent, REQUEST_CODE_SRS_REGISTER_INTELLIGENT)
    }

    /**
     * Clears stored enable flags; intelligent scan clears both the iris and intelligent flags. PIN
     * clears nothing. It is open, so subclasses can extend it.
     */
    open fun resetAuth(authType: Int) {
        LogUtil.d(TAG, "resetAuth() authType=$authType")

        when (authType) {
            AUTH_TYPE_FINGERPRINT -> {
                PropertyPlainUtil.getInstance().setFingerprintSetting(false)
            }

            AUTH_TYPE_IRIS_SCAN -> {
                PropertyPlainUtil.getInstance().setIrisSetting(false)
            }

            AUTH_TYPE_INTELLIGENT_SCAN -> {
                PropertyPlainUtil.getInstance().setIrisSetting(false)
                PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
            }
        }
    }

    /**
     * Iris and intelligent scan share the iris failure counter, so failures in either count toward
     * the same limit.
     */
    private fun addAuthFailCount(authType: Int) {
        when (authType) {
            AUTH_TYPE_FINGERPRINT -> {
                AuthenticationUtils.setAuthFailCount(AuthenticationUtils.getAuthFailCount() + 1);
            }
            AUTH_TYPE_IRIS_SCAN -> {
                AuthenticationUtils.setIrisFailCount(AuthenticationUtils.getIrisFailCount() + 1);
            }

            AUTH_TYPE_INTELLIGENT_SCAN -> {
                AuthenticationUtils.setIrisFailCount(AuthenticationUtils.getIrisFailCount() + 1);
            }
        }
    }

    private fun showAuthMaxFail(authType: Int) {
        when (authType) {
            AUTH_TYPE_FINGERPRINT -> {
                showMaxFingerprintFailView()
            }

            AUTH_TYPE_IRIS_SCAN -> {
                showMaxIrisFailView()
            }

            AUTH_TYPE_INTELLIGENT_SCAN -> {
                showMaxIntelligentFailView()
            }
        }
    }

    /**
     * showingTime is the remaining wait in milliseconds. Integer division picks the singular text
     * at 1 second or less: 1,900 ms gives 1 (singular), and 2,400 ms gives 2 (plural).
     */
    private fun showMaxFingerprintFailView() {
        val builder = RewardsDialogBuilder(activity!!)
        builder.setTitle(R.string.srs_auth_finger_couldnt_verify_popup_title)
        val showingTime = PropertyPlainUtil.getInstance().fingerFailureWaitingTime - System.currentTimeMillis()

        val msgRes = if (showingTime / 1000 <= 1)
            R.string.srs_auth_finger_couldnt_verify_popup_content_s
        else
            R.string.srs_auth_finger_couldnt_verify_popup_content_p

        val message = String.format(resources.getString(msgRes), MAX_AUTH_FAIL_COUNT, showingTime / 1000)
        builder.setMessage(message)

        // The timer is cancelled before dismissing, so no later tick touches the dialog.
        builder.setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                stopFailViewCountDownTimer()
                dialog.dismiss()
            }
        })

        authFailDialog = builder.create()
        authFailDialog!!.show()

        failCountDownTimer = object : CountDownTimer(showingTime + DIALOG_FINGER_FAIL_WAIT_TIME, DIALOG_FINGER_FAIL_WAIT_TIME) {
            override fun onTick(millisUntilFinished: Long) {

                // The message is updated only while the fragment is added and the activity is not
                // finishing; the update runs on the UI thread.
                if (activity != null && !activity!!.isFinishing() && isAdded()) {
                    activity!!.runOnUiThread {
                        val msgRes = if (millisUntilFinished / 1000 <= 1) R.string.srs_auth_finger_couldnt_verify_popup_content_s else R.string.srs_auth_finger_couldnt_verify_popup_content_p
                        authFailDialog!!.setMessage(String.format(context!!.getResources().getString(msgRes), MAX_AUTH_FAIL_COUNT,
                                millisUntilFinished / 1000))
                    }
                }
            }

            // At the end, the timer is stopped and the dialog is dismissed if it is still showing.
            override fun onFinish() {
                if (activity != null && !activity!!.isFinishing() && isAdded()) {
                    activity!!.runOnUiThread {
                        stopFailViewCountDownTimer()
                        if (authFailDialog != null && authFailDialog!!.isShowing())
                            authFailDialog!!.dismiss()
                    }
                }
            }
        }.start()
    }

    /**
     * Turns iris off, then opens the restricted screen. Its result goes to the
     * REQUEST_CODE_SRS_FAIL_EXCEED branch, which calls resetAuth and passes the code to
     * finishAuth.
     */
    private fun showMaxIrisFailView() {
        PropertyPlainUtil.getInstance().setIrisSetting(false)

        val intent = Intent(context, RewardsAuthEnrollRestrictedActivity::class.java)
        intent.putExtra(EXTRA_RESTRICTED_AUTH_TYPE, AUTH_TYPE_IRIS_SCAN)
        startActivityForResult(intent, REQUEST_CODE_SRS_FAIL_EXCEED)
    }

    private fun showMaxIntelligentFailView() {
        // Only the intelligent flag is cleared here; resetAuth clears the iris flag when the
        // restricted screen returns.
        PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)

        val intent = Intent(context, RewardsAuthEnrollRestrictedActivity::class.java)
        intent.putExtra(EXTRA_RESTRICTED_AUTH_TYPE, AUTH_TYPE_INTELLIGENT_SCAN)
        startActivityForResult(intent, REQUEST_CODE_SRS_FAIL_EXCEED)
    }

    /**
     * Can be called repeatedly; the field is always left null.
     */
    protected fun stopFailViewCountDownTimer() {
        if (failCountDownTimer != null) {
            failCountDownTimer!!.cancel()
        }
        failCountDownTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This is the single exit for finished attempts. The result is RESULT_OK or RESULT_CANCELED,
     * except in the lockout branch, which forwards the restricted screen's code.
     */
    protected abstract fun finishAuth(authType: Int, result: Int)

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    protected fun successFinishAuth() {
        LogUtil.d(TAG, "successFinishAuth() enroll authentication successfully")

        if (activity != null) {
            activity!!.setResult(Activity.RESULT_OK)
            activity!!.finish()
        }
    }
}
