/*
 * Asks the user to confirm their device lock credential and reports success or cancellation
 * through a callback. On Android R and later it shows a BiometricPrompt limited to device
 * credentials, which calls the callback directly. On older releases it launches the keyguard
 * confirm-credential screen with startActivityForResult, using the caller's type as request code
 * and storing the callback under that code. One shared instance comes from getInstance.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal

import androidx.annotation.RequiresApi

import com.samsung.android.voc.diagnosis.R

class DiagnosisBiometricsLockoutController {

    interface AuthenticationCallback {
        fun onAuthenticationSucceeded()

        fun onAuthenticationCanceled()
    }

    /**
     * Callbacks from the pre-R path, keyed by request code; a later request with the same type
     * replaces the earlier entry.
     */
    private val callbackMap = hashMapOf<Int, AuthenticationCallback>()

    fun authenticate(
        context: Context,
        type: Int,
        authenticationCallback: AuthenticationCallback
    ) {
        // The type argument is used only on the pre-R path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            authenticate(context, authenticationCallback)
        } else {
            // Nothing is launched and no callback fires when the intent is null, as happens with
            // no secure lock screen set, or when the context is not an Activity.
            context.getSystemService(Context.KEYGUARD_SERVICE).let { service ->
                (service as KeyguardManager).createConfirmDeviceCredentialIntent(
                    context.getString(R.string.diagnosis_biometrics_credential_unlock_defalt_title),
                    null
                )?.let { intent ->
                    callbackMap[type] = authenticationCallback
                    intent.putExtra("disable_fingerprint", true)
                    intent.putExtra("disable_iris", true)
                    intent.putExtra("disable_intelligent_scan", true)
                    (context as? Activity)?.startActivityForResult(intent, type)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun authenticate(context: Context, authenticationCallback: AuthenticationCallback) {
        BiometricPrompt.Builder(context).apply {
            setTitle(context.getString(R.string.diagnosis_biometrics_credential_unlock_defalt_title))
            // Only the PIN, pattern or password is accepted; no biometric option is offered.
            setAllowedAuthenticators(BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        }.build().apply {
            authenticate(
                CancellationSignal(),
                context.mainExecutor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        authenticationCallback.onAuthenticationSucceeded()
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                        super.onAuthenticationError(errorCode, errString)
                        // Only a user cancel is forwarded; any other error leaves the callback
                        // uncalled.
                        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                            authenticationCallback.onAuthenticationCanceled()
                        }
                    }
                })
        }
    }

    companion object {
        @Volatile
        private var instance: DiagnosisBiometricsLockoutController? = null

        @JvmStatic
        fun getInstance(): DiagnosisBiometricsLockoutController =
            instance ?: synchronized(this) {
                instance ?: DiagnosisBiometricsLockoutController().also { instance = it }
            }
    }
}
