/*
 * Answers one yes-or-no question from stored app-PIN properties and biometric checks, through one
 * shared instance.
 */
package unnamed

import com.samsung.android.rewards.authentication.hasBioVerifyMethod
import com.samsung.android.rewards.authentication.isUsingBioVerifyMethod
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.voc.common.context.ContextProvider

/** Whether the member's verification can run: the app PIN chosen and stored, or biometrics chosen and enrolled. */
class AuthConfig private constructor() {
    fun isVerificationEnabled(): Boolean {
        val context = ContextProvider.getContext()
        // && binds tighter than ||, so this is (PIN flag equals 1 and a PIN is stored) or
        // (biometrics chosen and enrolled); the PIN side runs first, and the biometric checks run
        // only when it is false.
        return PropertyPlainUtil.getInstance(ContextProvider.getContext()).isUsingAppPin() == 1 && PropertyUtil.getInstance(context).isPinSetting(context) ||
            isUsingBioVerifyMethod() && hasBioVerifyMethod(context)
    }

    companion object {
        /**
         * Built eagerly when the companion loads, so every getInstance call returns this same
         * object.
         */
        private val instance = AuthConfig()

        @JvmStatic
        fun getInstance(): AuthConfig = instance
    }
}
