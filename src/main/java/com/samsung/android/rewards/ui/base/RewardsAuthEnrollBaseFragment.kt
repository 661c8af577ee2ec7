/*
 * Drives a biometric-then-PIN verification flow for enrollment: each auth type code (1
 * fingerprint, 2 iris, 6 intelligent scan) either sends the user to system registration when
 * nothing is enrolled, shows the restricted screen during a lockout, or shows a verify dialog
 * through the child fragment manager. A verify success moves on to PIN verification unless another
 * auth follows or a PIN is already set, while failures raise persistent counters and, past the
 * limit, show a countdown dialog or the restricted activity. Every launched activity reports back
 * through onActivityResult by request code, and subclasses receive each outcome through
 * finishAuth. currentAuthType carries the type in progress across these round trips and across
 * recreation.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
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
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.sdk.pass.SpassFingerprint

/**
 * Subclasses supply finishAuth, which receives every outcome; the protected verify and PIN methods
 * are the entry points they call.
 */
abstract class RewardsAuthEnrollBaseFragment : RewardsBaseFragment<Any, Any>() {
    /**
     * Zero until a flow starts; set by startAuthDialog and by verifyPin(true), and read when an
     * activity result arrives so the result is reported under the type that launched it.
     */
    private var currentAuthType = 0

    private var failCountDownTimer: CountDownTimer? = null
    /**
     * Holds the fingerprint max-fail dialog so the countdown timer can rewrite its message each
     * second and dismiss it at the end.
     */
    internal var authFailDialog: AlertDialog? = null

    protected abstract fun finishAuth(authType: Int, resultCode: Int)

    /**
     * Lets a subclass install its own timer so stopFailViewCountDownTimer cancels it too.
     */
    protected fun setFailCountDownTimer(failCountDownTimer: CountDownTimer?) {
        this.failCountDownTimer = failCountDownTimer
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved because results from the PIN, registration or restricted activities can arrive
        // after the fragment is recreated.
        outState.putInt("AUTH_TYPE", currentAuthType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 on first creation, when there is no saved bundle.
        currentAuthType = savedInstanceState?.getInt("AUTH_TYPE") ?: 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i(TAG, "onActivityResult(), requestCode = $requestCode, resultCode = $resultCode")
        when (requestCode) {
            // Result of PIN verification (0) or PIN confirmation (1)
            0, 1 -> {
                // On any non-OK result, the setting of the type in progress is turned off before
                // reporting cancel; for example, a fingerprint success followed by a cancelled PIN
                // gives resetAuth(1) and then finishAuth(1, RESULT_CANCELED).
                if (resultCode == Activity.RESULT_OK) {
                    finishAuth(currentAuthType, Activity.RESULT_OK)
                } else {
                    resetAuth(currentAuthType)
                    finishAuth(currentAuthType, Activity.RESULT_CANCELED)
                }
            }
            // Returned from fingerprint registration
            65535 -> {
                // Verification starts only if a fingerprint now exists; otherwise the flow ends as
                // cancelled.
                if (FingerprintController.getInstance().hasFingerPrint()) {
                    verifyFingerprint()
                } else {
                    finishAuth(currentAuthType, Activity.RESULT_CANCELED)
                }
            }
            // Returned from iris registration
            102 -> {
                if (IrisController.getInstance().isIrisEnrolled) {
                    // The iris dialog is posted with an 800 ms delay instead of being shown at
                    // once; this branch calls finishAuth only through the later verification.
                    Handler(Looper.getMainLooper()).postDelayed({ verifyIris() }, 800)
                }
            }
            // Returned from the restricted (max fail) screen
            104 -> {
                // The restricted activity's resultCode is passed through unchanged after the
                // setting is reset.
                resetAuth(currentAuthType)
                finishAuth(currentAuthType, resultCode)
            }
            // Returned from intelligent scan registration
            103 -> {
                if (IrisController.getInstance().isIntelligentEnrolled) {
                    Handler(Looper.getMainLooper()).postDelayed({ verifyIntelligent() }, 800)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only codes 1, 2 and 6 start anything; any other code, 8 included, is ignored. onVerifyRetry
     * re-enters here, so a retry re-checks enrollment and lockout.
     */
    protected fun verifyAuth(authType: Int) {
        when (authType) {
            1 -> verifyFingerprint()
            2 -> verifyIris()
            6 -> verifyIntelligent()
        }
    }

    /**
     * Passing false keeps currentAuthType at the biometric type, so when the PIN result returns
     * with request 0 it is reported under that type.
     */
    protected fun verifyPin(isRegisterPinOnly: Boolean = true) {
        LogUtil.d(TAG, "verifyPin()")
        if (isRegisterPinOnly) {
            // PIN alone is the auth type being registered
            currentAuthType = 8
        }
        val intent = Intent(activity, RewardsAuthPinActivity::class.java)
        // NO_HISTORY keeps the PIN screen out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("EXTRA_PIN_OPERATION", 200)
        startActivityForResult(intent, 0)
    }

    /**
     * Same launch as verifyPin but with operation 201 and request 1, and it never changes
     * currentAuthType.
     */
    protected fun confirmPin() {
        LogUtil.d(TAG, "confirmPin()")
        val intent = Intent(activity, RewardsAuthPinActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("EXTRA_PIN_OPERATION", 201)
        startActivityForResult(intent, 1)
    }

    /**
     * When no fingerprint is enrolled, hasNextAuth is not carried through registration: the
     * register callback calls verifyFingerprint(false).
     */
    protected fun verifyFingerprint(hasNextAuth: Boolean = false) {
        if (!FingerprintController.getInstance().hasFingerPrint()) {
            showActivityFingerprintRegister()
            return
        }
        startAuthDialog(1, getFingerprintDialog(hasNextAuth))
    }

    protected fun verifyIris(hasNextAuth: Boolean = false) {
        if (!IrisController.getInstance().isIrisEnrolled) {
            showActivityIrisRegister()
            return
        }
        // The stored iris wait time is a lockout end timestamp shared with intelligent scan; while
        // the current time is before it, the restricted screen replaces the dialog.
        if (System.currentTimeMillis() < PropertyPlainUtil.getInstance().irisFailWaitingTime) {
            showMaxIrisFailView()
            return
        }
        startAuthDialog(2, getIrisDialog(hasNextAuth))
    }

    protected fun verifyIntelligent(hasNextAuth: Boolean = false) {
        if (!IrisController.getInstance().isIntelligentEnrolled) {
            showActivityIntelligentScanRegister()
            return
        }
        if (System.currentTimeMillis() < PropertyPlainUtil.getInstance().irisFailWaitingTime) {
            showMaxIntelligentFailView()
            return
        }
        // Intelligent scan reuses the iris dialog; the dialog learns it is type 6 only from the
        // extra_auth_type argument set in startAuthDialog.
        startAuthDialog(6, getIrisDialog(hasNextAuth))
    }

    private fun getFingerprintDialog(hasNextAuth: Boolean): DialogFragment {
        return RewardsAuthVerifyFingerprintDialog().apply { verifyListener = getVerifyListener(hasNextAuth) }
    }

    private fun getIrisDialog(hasNextAuth: Boolean): DialogFragment {
        return RewardsAuthVerifyIrisDialog().apply { setVerifyListener(getVerifyListener(hasNextAuth)) }
    }

    private fun getVerifyListener(hasNextAuth: Boolean): OnVerifyListener {
        return object : OnVerifyListener {
            override fun onVerifySuccess(authType: Int) {
                LogUtil.d(TAG, "Verify() success : $authType")
                // Example: fingerprint succeeds with hasNextAuth false and no PIN set, so
                // verifyPin(false) runs; an OK PIN result then gives finishAuth(1, RESULT_OK).
                if (hasNextAuth || PropertyUtil.getInstance().isPinSetting(context)) {
                    finishAuth(authType, Activity.RESULT_OK)
                } else {
                    verifyPin(false)
                }
            }

            override fun onVerifyRetry(authType: Int) {
                LogUtil.d(TAG, "verify() retry : $authType")
                verifyAuth(authType)
            }

            override fun onVerifyFail(authType: Int) {
                LogUtil.d(TAG, "verify() fail : $authType")
                // Types 2 and 6 increment the same iris counter, so failures on either count
                // toward one limit; below the limit nothing else happens here.
                addAuthFailCount(authType)
                if (AuthenticationUtils.isAuthOverMaxTried(authType)) {
                    showAuthMaxFail(authType)
                }
            }
        }
    }

    private fun startAuthDialog(authType: Int, authDialog: DialogFragment) {
        try {
            val args = Bundle()
            args.putInt("extra_auth_type", authType)
            authDialog.arguments = args
            // remove followed by add under the tag "AuthDialog-<type>" detaches any earlier
            // attachment of this dialog instance before it is shown again.
            val ft = childFragmentManager.beginTransaction()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, reordering is turned off so the remove and add run as
                // written and are not merged away.
                ft.setReorderingAllowed(false)
            }
            ft.remove(authDialog)
                    .add(authDialog, "AuthDialog-$authType")
                    .commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, "exception to display frag : $e")
        } finally {
            // Set in finally, so the type is recorded even when showing the dialog failed.
            currentAuthType = authType
        }
    }

    private fun showActivityFingerprintRegister() {
        LogUtil.v(TAG, "showActivityFingerprintRegister() has not FingerPrint")
        // Fingerprint registration reports back through this listener; verification resumes only
        // if a fingerprint exists once registration finishes, and nothing happens otherwise.
        FingerprintController.getInstance().register(activity!!, this, object : SpassFingerprint.RegisterListener {
            override fun onFinished() {
                if (FingerprintController.getInstance().hasFingerPrint()) {
                    verifyFingerprint(false)
                }
            }
        })
    }

    private fun showActivityIrisRegister() {
        LogUtil.v(TAG, "showActivityIrisRegister() has not Iris")
        val intent = Intent().apply {
            // Settings registration screen whose result returns with request 102.
            action = "com.samsung.settings.REGISTER_IRIS"
        }
        startActivityForResult(intent, 102)
    }

    private fun showActivityIntelligentScanRegister() {
        LogUtil.v(TAG, "showActivityIntelligentScanRegister() has not Intelligent Scan")
        val intent = Intent().apply {
            action = "com.samsung.settings.REGISTER_INTELLIGENT_SCAN"
        }
        startActivityForResult(intent, 103)
    }

    /**
     * Type 6 clears both the iris and the intelligent scan settings; any other unlisted code, 8
     * included, changes nothing.
     */
    open fun resetAuth(authType: Int) {
        LogUtil.d(TAG, "resetAuth() authType=$authType")
        when (authType) {
            1 -> PropertyPlainUtil.getInstance().setFingerprintSetting(false)
            2 -> PropertyPlainUtil.getInstance().setIrisSetting(false)
            6 -> {
                PropertyPlainUtil.getInstance().setIrisSetting(false)
                PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
            }
        }
    }

    private fun addAuthFailCount(authType: Int) {
        when (authType) {
            // Each counter is read, incremented by one and written back.
            1 -> AuthenticationUtils.setAuthFailCount(AuthenticationUtils.getAuthFailCount() + 1)
            2 -> AuthenticationUtils.setIrisFailCount(AuthenticationUtils.getIrisFailCount() + 1)
            6 -> AuthenticationUtils.setIrisFailCount(AuthenticationUtils.getIrisFailCount() + 1)
        }
    }

    private fun showAuthMaxFail(authType: Int) {
        when (authType) {
            1 -> showMaxFingerprintFailView()
            2 -> showMaxIrisFailView()
            6 -> showMaxIntelligentFailView()
        }
    }

    private fun showMaxFingerprintFailView() {
        val ad = AlertDialog.Builder(activity!!)
        ad.setTitle(R.string.srs_auth_finger_couldnt_verify_popup_title)

        // Remaining lockout time comes from the stored fingerprint wait timestamp; integer
        // division drops the fraction, for example 30500 ms gives 30 seconds and the plural
        // string, while 1500 ms gives 1 and the singular string.
        val remainingTime = PropertyPlainUtil.getInstance().fingerFailureWaitingTime - System.currentTimeMillis()
        val countSec = remainingTime / 1000L
        val resId = if (countSec <= 1L) {
            R.string.srs_auth_finger_couldnt_verify_popup_content_s
        } else {
            R.string.srs_auth_finger_couldnt_verify_popup_content_p
        }
        // The chosen string is formatted with two arguments, the constant 5 and the whole seconds
        // left.
        val message = resources.getString(resId)
                .format(5, countSec)

        ad.setMessage(message)
        ad.setPositiveButton(R.string.ok) { dialog, _ ->
            stopFailViewCountDownTimer()
            dialog.dismiss()
        }
        authFailDialog = ad.create().also { it.show() }

        // Runs one second longer than the remaining time and ticks once a second; for example
        // 30500 ms remaining gives a 31500 ms timer whose first tick shows 31.
        failCountDownTimer = object : CountDownTimer(remainingTime + 1000L, 1000L) {
            override fun onTick(msUntilFinished: Long) {
                // Skips the update when the fragment is detached or the activity is finishing,
                // since context and the dialog window would no longer be usable.
                if (activity != null && !activity!!.isFinishing && isAdded) {
                    activity!!.runOnUiThread {
                        val resourceId = if (msUntilFinished / 1000L <= 1L) {
                            R.string.srs_auth_finger_couldnt_verify_popup_content_s
                        } else {
                            R.string.srs_auth_finger_couldnt_verify_popup_content_p
                        }
                        authFailDialog!!.setMessage(context!!.resources.getString(resourceId)
                                .format(5, msUntilFinished / 1000L))
                    }
                }
            }

            override fun onFinish() {
                if (activity != null && !activity!!.isFinishing && isAdded) {
                    activity!!.runOnUiThread {
                        // At the end the timer reference is cleared and the dialog is dismissed
                        // only if it is still showing.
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
        // The iris setting is turned off before the restricted screen; its result under request
        // 104 then resets the setting again and finishes the flow.
        PropertyPlainUtil.getInstance().setIrisSetting(false)
        val intent = Intent(context, RewardsAuthEnrollRestrictedActivity::class.java)
        intent.putExtra("AUTH_TYPE", 2)
        startActivityForResult(intent, 104)
    }

    private fun showMaxIntelligentFailView() {
        // Same as the iris case but turns off the intelligent scan setting and passes type 6.
        PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
        val intent = Intent(context, RewardsAuthEnrollRestrictedActivity::class.java)
        intent.putExtra("AUTH_TYPE", 6)
        startActivityForResult(intent, 104)
    }

    protected fun stopFailViewCountDownTimer() {
        // Cancels and then clears the reference, so a second call does nothing.
        if (failCountDownTimer != null) {
            failCountDownTimer!!.cancel()
        }
        failCountDownTimer = null
    }

    protected fun cancelFinishAuth() {
        LogUtil.d(TAG, "cancelFinishAuth() enroll authentication canceled")
        // No result is set, so the host activity finishes with the default RESULT_CANCELED.
        activity?.also {
            it.finish()
        }
    }

    protected fun successFinishAuth() {
        LogUtil.d(TAG, "successFinishAuth() enroll authentication successfully")
        activity?.also {
            // The result is set before finish so the caller receives RESULT_OK.
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    companion object {
        private val TAG = RewardsAuthEnrollBaseFragment::class.java.simpleName
    }
}
