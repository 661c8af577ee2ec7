/*
 * Runs PIN or biometric authentication for a subclass and reports each outcome through
 * onAuthSuccess or onAuthCancel, passing the auth type that was started. The PIN flows open
 * RewardsAuthPinActivity for a result. The biometric flow shows a BiometricPrompt built in
 * onViewCreated, or opens the system security settings when no biometric method is available.
 * currentAuthType is the shared state: each start method sets it, every callback reads it, and it
 * is saved across recreation. onViewCreated must run before verifyBiometric, because the prompt is
 * created there.
 */
package com.samsung.android.rewards.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.enroll.RewardsAuthPinActivity
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.authentication.hasBioVerifyMethod

abstract class RewardsAuthenticationBaseFragment : RewardsBaseFragment() {
    /**
     * Value handed to both abstract callbacks: 8 after a PIN flow starts, -1 after a biometric
     * flow starts, and 0 before any flow has started.
     */
    private var currentAuthType: Int = 0
    /**
     * Accessing this lateinit prompt before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    companion object {
        private val TAG = RewardsAuthenticationBaseFragment::class.java.simpleName
        /**
         * onActivityResult treats all three request codes the same way, so they only need to be
         * distinct from each other and from codes handled by super.
         */
        private const val REGISTER_PIN_CODE = 0
        private const val REQUEST_PIN_CODE = 1
        private const val REQUEST_BIOMETRIC = 100
    }

    protected abstract fun onAuthSuccess(authType: Int)

    protected abstract fun onAuthCancel(authType: Int)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under "AUTH_TYPE" so that a result arriving after the fragment is recreated still
        // reports the type that was started.
        outState.putInt("AUTH_TYPE", currentAuthType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentAuthType = if (savedInstanceState == null) {
            0
        } else {
            savedInstanceState.getInt("AUTH_TYPE")
        }
        // Set up the BiometricPrompt.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val activity: AppCompatActivity = activity as AppCompatActivity
        // Callbacks run on the main-thread executor, so subclasses can touch views in
        // onAuthSuccess and onAuthCancel.
        biometricPrompt =
            BiometricPrompt(
                activity as FragmentActivity,
                executor,
                authCallback
            )
    }

    /**
     * Only two error codes lead anywhere; every other error is logged and notifies neither
     * callback.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            LogUtil.d(TAG, "onAuthenticationError() errorCode: $errorCode - $errString")
            when (errorCode) {

                // With no enrolled biometrics, the user is sent to settings and the outcome
                // arrives later in onActivityResult under REQUEST_BIOMETRIC.
                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                    LogUtil.d(TAG, "None Biometrics")
                    this@RewardsAuthenticationBaseFragment.registerBiometric()
                }

                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    LogUtil.d(TAG, "Authentication cancel")
                    onAuthCancel(currentAuthType)
                }

                else -> Unit
            }
        }

        // The library calls this when a biometric is read but not recognised, and each such
        // attempt is reported to the subclass as a cancel.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            LogUtil.d(
                TAG,
                "onAuthenticationFailed() Authentication failed for an unknown reason"
            )
            onAuthCancel(currentAuthType)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            LogUtil.d(TAG, "onAuthenticationSucceeded() Authentication was successful")
            onAuthSuccess(currentAuthType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i(TAG, "onActivityResult(), requestCode = $requestCode, resultCode = $resultCode")
        when (requestCode) {
            // Only RESULT_OK counts as success; any other code, including RESULT_CANCELED from
            // backing out, is reported as a cancel.
            REGISTER_PIN_CODE, REQUEST_PIN_CODE, REQUEST_BIOMETRIC -> {
                if (resultCode == Activity.RESULT_OK) {
                    onAuthSuccess(currentAuthType)
                } else {
                    onAuthCancel(currentAuthType)
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    protected fun verifyPin() {
        LogUtil.d(TAG, "verifyPin()")
        currentAuthType = 8
        val intent = Intent(activity, RewardsAuthPinActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            // The extra's value, 201 here and 200 in registerPin, is the only difference between
            // the two PIN intents apart from the request code.
            putExtra(
                "EXTRA_PIN_OPERATION",
                201
            )
        }
        startActivityForResult(intent, REQUEST_PIN_CODE)
    }

    protected fun registerPin() {
        LogUtil.d(TAG, "registerPin()")
        currentAuthType = 8
        val intent = Intent(activity, RewardsAuthPinActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            putExtra(
                "EXTRA_PIN_OPERATION",
                200
            )
        }
        startActivityForResult(intent, REGISTER_PIN_CODE)
    }

    protected fun verifyBiometric() {
        LogUtil.d(TAG, "verifyBiometric()")
        currentAuthType = -1
        // The type is set before this early return, so it stays -1 even when no prompt is shown.
        val context = this@RewardsAuthenticationBaseFragment.getContext() ?: return

        // When hasBioVerifyMethod is false for this context, the prompt is skipped and settings
        // are opened instead.
        if (!hasBioVerifyMethod(context)) {
            this@RewardsAuthenticationBaseFragment.registerBiometric()
        } else {
            val promptInfo = createPromptInfo()
            // A null PromptInfo, when the fragment has no activity, means nothing is shown and
            // neither callback fires.
            promptInfo?.let { biometricPrompt.authenticate(it) }
        }
    }

    /**
     * Public and also reached from ERROR_NO_BIOMETRICS; the settings screen's result code alone
     * decides success or cancel.
     */
    fun registerBiometric() {
        LogUtil.v(TAG, "registerBiometric()")
        currentAuthType = -1
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        startActivityForResult(intent, REQUEST_BIOMETRIC)
    }

    private fun createPromptInfo(): BiometricPrompt.PromptInfo? {
        val activity = this.activity ?: return null
        // The negative button text is what produces ERROR_NEGATIVE_BUTTON in authCallback.
        // Confirmation is off, so a passive biometric match succeeds without an extra tap.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.srs_verify_your_identity))
            .setDescription("Use your biometrics.")
            .setConfirmationRequired(false)
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .build()
    }
}
