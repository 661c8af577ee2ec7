/*
 * Runs PIN and biometric (fingerprint, iris, intelligent scan) verification for an enrollment
 * screen and reports each outcome to the abstract finishAuth. Subclasses start a flow with
 * verifyAuth, verifyPin or confirmPin. Each flow opens a system registration activity when nothing
 * is enrolled, a restricted screen or countdown dialog while a fail waiting time lies in the
 * future, or otherwise a verify dialog in the child fragment manager. Results come back through
 * onActivityResult, keyed by request code, or through the dialog's OnVerifyListener.
 * currentAuthType holds the type in progress and is saved across recreation so that late results
 * are reset and finished under the right type.
 */
package com.samsung.android.rewards.base

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.authentication.controller.FingerprintController
import com.samsung.android.rewards.authentication.controller.IrisController
import com.samsung.android.rewards.authentication.enroll.RewardsAuthEnrollRestrictedActivity
import com.samsung.android.rewards.authentication.enroll.RewardsAuthPinActivity
import com.samsung.android.rewards.authentication.verify.OnVerifyListener
import com.samsung.android.rewards.authentication.verify.RewardsAuthVerifyFingerprintDialog
import com.samsung.android.rewards.authentication.verify.RewardsAuthVerifyIrisDialog
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil

/**
 * Base fragment to enroll authentication (PIN, Fingerprint, Iris, Intelligent Scan).
 */
abstract class RewardsAuthEnrollBaseFragment : RewardsBaseFragment() {

    companion object {
        private val TAG = RewardsAuthEnrollBaseFragment::class.java.simpleName
    }

    /**
     * Type in progress: 0 at start, 1, 2 or 6 once startAuthDialog runs, and 8 when verifyPin runs
     * in PIN-only mode; the PIN and restricted-screen results finish with this value rather than
     * one of their own.
     */
    private var currentAuthType = 0

    /**
     * Fingerprint max-fail dialog; its message is rewritten on each countdown tick.
     */
    private var authFailDialog: AlertDialog? = null

    /**
     * Countdown that drives authFailDialog; it is set here or through the setter, and
     * stopFailViewCountDownTimer cancels and clears it.
     */
    private var failCountDownTimer: CountDownTimer? = null

    protected fun setFailCountDownTimer(failCountDownTimer: CountDownTimer?) {
        this.failCountDownTimer = failCountDownTimer
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // Override Methods : from android frameworks
    // /////////////////////////////////////////////////////////////////////////////////////////////

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated fragment would receive a PIN or restricted-screen result with
        // currentAuthType back at 0, so resetAuth would clear nothing and finishAuth would get the
        // wrong type.
        outState.putInt("AUTH_TYPE", currentAuthType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle or a missing key both give 0, the same as a fresh start.
        currentAuthType = savedInstanceState?.getInt("AUTH_TYPE") ?: 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i(TAG, "onActivityResult(), requestCode = $requestCode, resultCode = $resultCode")

        // 0/1: pin verify/confirm, 65535: fingerprint register, 102: iris register,
        // 103: intelligent scan register, 104: restricted screen
        when (requestCode) {
            // On success the current type passes through with RESULT_OK. Otherwise its setting
            // flag is cleared and finishAuth gets 0, the value of RESULT_CANCELED; for type 8 or 0
            // resetAuth changes nothing.
            0, 1 -> if (resultCode == RESULT_OK) {
                finishAuth(currentAuthType, RESULT_OK)
            } else {
                resetAuth(currentAuthType)
                finishAuth(currentAuthType, 0)
            }

            65535 -> {
                // Enrollment is checked again after the registration result: if a fingerprint now
                // exists, verification restarts; otherwise the flow ends with 0.
                if (FingerprintController.getInstance().hasFingerPrint()) {
                    verifyFingerprint()
                } else {
                    finishAuth(currentAuthType, 0)
                }
            }

            102 -> {
                if (IrisController.getInstance().isIrisEnrolled) {
                    // Verification is posted 800 ms later on the main looper. If iris is still not
                    // enrolled, nothing is called, so the subclass gets no finishAuth for this
                    // flow.
                    Handler(Looper.getMainLooper()).postDelayed({ verifyIris() }, 800)
                }
            }

            103 -> {
                if (IrisController.getInstance().isIntelligentEnrolled) {
                    Handler(Looper.getMainLooper()).postDelayed({ verifyIntelligent() }, 800)
                }
            }

            104 -> {
                // The restricted screen's own resultCode goes to finishAuth unchanged, after the
                // current type's settings are cleared.
                resetAuth(currentAuthType)
                finishAuth(currentAuthType, resultCode)
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // General Methods
    // /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Verify user authentication such as Fingerprint/Iris/Intelligent
     *
     * @param authType The authentication type (1: fingerprint, 2: iris, 6: intelligent scan)
     */
    protected fun verifyAuth(authType: Int) {
        // Any other value, including 8 (PIN), is ignored.
        when (authType) {
            1 -> verifyFingerprint()
            2 -> verifyIris()
            6 -> verifyIntelligent()
        }
    }

    /**
     * Show activity for <b>pin</b> verify.
     *
     * @param isRegisterPinOnly <code>TRUE</code>: only pin verify
     * <code>FALSE</code>: enroll authentication + pin
     */
    protected fun verifyPin(isRegisterPinOnly: Boolean = true) {
        LogUtil.d(TAG, "verifyPin()")
        // With false, called after a biometric success, currentAuthType keeps the biometric type,
        // so a later PIN result finishes under that type rather than 8.
        if (isRegisterPinOnly) {
            currentAuthType = 8
        }

        val intent = Intent(activity, RewardsAuthPinActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Operation 200 asks for verify, where confirmPin sends 201; request code 0 routes the
            // result to the PIN branch of onActivityResult.
            putExtra("EXTRA_PIN_OPERATION", 200)
        }
        startActivityForResult(intent, 0)
    }

    /**
     * Show activity for <b>pin</b> confirm.
     */
    protected fun confirmPin() {
        LogUtil.d(TAG, "confirmPin()")
        val intent = Intent(activity, RewardsAuthPinActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra("EXTRA_PIN_OPERATION", 201)
        }
        startActivityForResult(intent, 1)
    }

    /**
     * Show dialog for <b>fingerprint</b> verify.
     */
    protected fun verifyFingerprint(hasNextAuth: Boolean = false) {
        // With no enrolled fingerprint, registration runs instead, and its callback calls this
        // method again once a fingerprint exists.
        if (!FingerprintController.getInstance().hasFingerPrint()) {
            showActivityFingerprintRegister()
            return
        }
        startAuthDialog(1, getFingerprintDialog(hasNextAuth))
    }

    /**
     * Show dialog for <b>iris</b> verify.
     */
    protected fun verifyIris(hasNextAuth: Boolean = false) {
        if (!IrisController.getInstance().isIrisEnrolled) {
            showActivityIrisRegister()
            return
        } else if (PropertyPlainUtil.getInstance().irisFailWaitingTime > System.currentTimeMillis()) {
            showMaxIrisFailView()
            return
        }

        startAuthDialog(2, getIrisDialog(hasNextAuth))
    }

    /**
     * Show dialog for <b>intelligent</b> verify.
     */
    protected fun verifyIntelligent(hasNextAuth: Boolean = false) {
        if (!IrisController.getInstance().isIntelligentEnrolled) {
            showActivityIntelligentScanRegister()
            return
        } else if (PropertyPlainUtil.getInstance().irisFailWaitingTime > System.currentTimeMillis()) {
            showMaxIntelligentFailView()
            return
        }

        // The iris dialog is reused, and only the type 6 placed in its arguments marks it as
        // intelligent scan.
        startAuthDialog(6, getIrisDialog(hasNextAuth))
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // Internal Methods
    // /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Callback when enrolling authentication finishes with the given result.
     */
    protected abstract fun finishAuth(authType: Int, resultCode: Int)

    private fun getFingerprintDialog(hasNextAuth: Boolean): DialogFragment {
        return RewardsAuthVerifyFingerprintDialog().apply {
            verifyListener = getVerifyListener(hasNextAuth)
        }
    }

    private fun getIrisDialog(hasNextAuth: Boolean): DialogFragment {
        return RewardsAuthVerifyIrisDialog().apply {
            setVerifyListener(getVerifyListener(hasNextAuth))
        }
    }

    /**
     * On success, finishAuth runs at once when hasNextAuth is true or a PIN is already set;
     * otherwise a PIN verify is chained. Example: a fingerprint success with no PIN calls
     * verifyPin(false), PIN activity request 0, and on RESULT_OK finishAuth(1, RESULT_OK).
     */
    private fun getVerifyListener(hasNextAuth: Boolean) = object : OnVerifyListener {

        override fun onVerifySuccess(authType: Int) {
            LogUtil.d(TAG, "Verify() success : $authType")
            if (hasNextAuth || PropertyUtil.getInstance().isPinSetting(context)) {
                finishAuth(authType, RESULT_OK)
            } else {
                verifyPin(false)
            }
        }

        override fun onVerifyRetry(authType: Int) {
            LogUtil.d(TAG, "verify() retry : $authType")
            // A retry reopens the same method from the start, so its enrollment and waiting-time
            // checks run again.
            verifyAuth(authType)
        }

        override fun onVerifyFail(authType: Int) {
            LogUtil.d(TAG, "verify() fail : $authType")
            // The count is raised before the max check, so the attempt that just failed counts
            // toward the limit.
            addAuthFailCount(authType)
            if (AuthenticationUtils.isAuthOverMaxTried(authType)) {
                showAuthMaxFail(authType)
            }
        }
    }

    private fun startAuthDialog(authType: Int, authDialog: DialogFragment) {
        try {
            // The dialog reads its type from "extra_auth_type" in these arguments.
            authDialog.arguments = Bundle().apply {
                putInt("extra_auth_type", authType)
            }

            val fragmentManager = childFragmentManager.beginTransaction()
            // Reordering is turned off on API 26 and later, so this transaction's remove and add
            // run in order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                fragmentManager.setReorderingAllowed(false)
            }
            // Removing first and then adding under a tag per type keeps one dialog per type;
            // commitAllowingStateLoss lets this commit even after state was saved.
            fragmentManager.remove(authDialog).add(authDialog, "AuthDialog-$authType")
                .commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, "exception to display frag : $e")
        } finally {
            // In finally, so the type is recorded even when the transaction threw and no dialog
            // appeared.
            currentAuthType = authType
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // Methods : show system popup menu for authentication
    // /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Show system fingerprint enroll activity popup
     */
    private fun showActivityFingerprintRegister() {
        LogUtil.v(TAG, "showActivityFingerprintRegister() has not FingerPrint")
        // Registration runs through the controller with the activity and this fragment; afterwards
        // verification restarts only if a fingerprint exists, and otherwise no finishAuth follows
        // from here.
        FingerprintController.getInstance().register(activity!!, this) {
            if (FingerprintController.getInstance().hasFingerPrint()) {
                verifyFingerprint()
            }
        }
    }

    /**
     * Show system iris enroll activity popup
     */
    private fun showActivityIrisRegister() {
        LogUtil.v(TAG, "showActivityIrisRegister() has not Iris")
        // The result of this implicit system action comes back under request code 102.
        startActivityForResult(Intent().apply {
            action = "com.samsung.settings.REGISTER_IRIS"
        }, 102)
    }

    /**
     * Show system intelligent enroll activity popup
     */
    private fun showActivityIntelligentScanRegister() {
        LogUtil.v(TAG, "showActivityIntelligentScanRegister() has not Intelligent Scan")
        startActivityForResult(Intent().apply {
            action = "com.samsung.settings.REGISTER_INTELLIGENT_SCAN"
        }, 103)
    }

    /**
     * Reset by authentication type called when auth verify or enroll failed
     */
    open fun resetAuth(authType: Int) {
        LogUtil.d(TAG, "resetAuth() authType=$authType")
        // Type 6 clears both the iris and intelligent scan flags, 2 only iris, 1 only fingerprint;
        // any other type changes nothing.
        when (authType) {
            6 -> {
                PropertyPlainUtil.getInstance().setIrisSetting(false)
                PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
            }
            2 -> PropertyPlainUtil.getInstance().setIrisSetting(false)
            1 -> PropertyPlainUtil.getInstance().setFingerprintSetting(false)
        }
    }

    fun addAuthFailCount(authType: Int) {
        when (authType) {
            // Iris and intelligent scan share irisFailCount, while fingerprint uses authFailCount;
            // other types are not counted.
            6, 2 -> AuthenticationUtils.irisFailCount++
            1 -> AuthenticationUtils.authFailCount++
        }
    }

    fun showAuthMaxFail(authType: Int) {
        // Fingerprint shows an in-fragment countdown dialog, while iris and intelligent scan open
        // the restricted activity.
        when (authType) {
            6 -> showMaxIntelligentFailView()
            2 -> showMaxIrisFailView()
            1 -> showMaxFingerprintFailView()
        }
    }

    private fun showMaxFingerprintFailView() {
        // Milliseconds left in the fingerprint wait. Example: 30500 ms gives 30 s and the plural
        // string; 1500 ms gives 1 and the singular; a past time gives a value of 0 or less, which
        // also picks the singular.
        val delay1 = PropertyPlainUtil.getInstance().fingerFailureWaitingTime -
                System.currentTimeMillis()
        val builder = AlertDialog.Builder(activity!!).apply {
            setTitle(R.string.srs_auth_finger_couldnt_verify_popup_title)

            val delay2 = delay1 / 1000
            val descId = if (delay2 <= 1) R.string.srs_auth_finger_couldnt_verify_popup_content_s
            else R.string.srs_auth_finger_couldnt_verify_popup_content_p
            // The string is formatted with the literal 5 and the remaining whole seconds.
            val description = String.format(resources.getString(descId), 5, delay2)
            setMessage(description)
            setPositiveButton(R.string.ok) { dialog, _ ->
                stopFailViewCountDownTimer()
                dialog.dismiss()
            }
        }

        authFailDialog = builder.create().apply { show() }

        // The timer runs one second past the remaining wait and ticks each second, so the message
        // counts down and the dialog closes at the end.
        failCountDownTimer =
            object : CountDownTimer(delay1 + 1000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Updates are skipped once the fragment is detached or the activity is
                    // finishing, since context and the dialog may no longer be usable.
                    if (activity != null && !activity!!.isFinishing && isAdded) {
                        activity!!.runOnUiThread {
                            val delay2 = millisUntilFinished / 1000
                            val descId =
                                if (delay2 <= 1) R.string.srs_auth_finger_couldnt_verify_popup_content_s
                                else R.string.srs_auth_finger_couldnt_verify_popup_content_p
                            val description = String.format(
                                context!!.resources.getString(descId),
                                5, delay2
                            )
                            // authFailDialog was assigned above, before the timer started.
                            authFailDialog!!.setMessage(description)
                        }
                    }
                }

                override fun onFinish() {
                    if (activity != null && !activity!!.isFinishing && isAdded) {
                        activity!!.runOnUiThread {
                            // The timer field is cleared before the dialog is dismissed, and
                            // dismissal happens only if the dialog is still showing.
                            stopFailViewCountDownTimer()
                            if (authFailDialog != null && authFailDialog!!.isShowing) {
                                authFailDialog!!.dismiss()
                            }
                        }
                    }
                }
            }.start()
    }

    private fun showMaxIrisFailView() {
        // The iris setting is cleared before the restricted screen opens. Its result, under code
        // 104, resets and finishes with currentAuthType, not with the 2 sent here.
        PropertyPlainUtil.getInstance().setIrisSetting(false)
        startActivityForResult(Intent(context, RewardsAuthEnrollRestrictedActivity::class.java).apply {
            putExtra("AUTH_TYPE", 2)
        }, 104)
    }

    private fun showMaxIntelligentFailView() {
        PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
        startActivityForResult(Intent(context, RewardsAuthEnrollRestrictedActivity::class.java).apply {
            putExtra("AUTH_TYPE", 6)
        }, 104)
    }

    /**
     * Stop count down timer for fail view counting down
     */
    protected fun stopFailViewCountDownTimer() {
        // Cancelling and clearing the field makes a second call a no-op.
        failCountDownTimer?.let {
            it.cancel()
            failCountDownTimer = null
        }
    }

    /**
     * Do cancel effect by auth type failed
     */
    protected fun cancelFinishAuth() {
        LogUtil.d(TAG, "cancelFinishAuth() enroll authentication canceled")
        // Finishes without setting a result, so the caller gets the activity's default result.
        activity?.finish()
    }

    /**
     * Do success effect and finish auth enroll activity successfully
     */
    protected fun successFinishAuth() {
        LogUtil.d(TAG, "successFinishAuth() enroll authentication successfully")
        // The result is set before finish so the caller receives RESULT_OK.
        activity?.setResult(RESULT_OK)
        activity?.finish()
    }
}
