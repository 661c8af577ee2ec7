package unnamed

import com.samsung.android.rewards.authentication.isUsingBioVerifyMethod
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.voc.common.context.ContextProvider

/** The member's account as the rewards screens ask it: signed in, and the verification methods set. */
class AccountStore private constructor() {
    fun isSignedIn(): Boolean = AccountStatus.isSignedIn()

    /** The verification methods the member set for rewards, as auth type bits (8: the app PIN, 1: biometrics); 0: none. */
    fun verifyMethodType(): Int =
        (if (PropertyPlainUtil.getInstance(ContextProvider.getContext()).isUsingAppPin() == 1) 8 else 0) or
            (if (isUsingBioVerifyMethod()) 1 else 0)

    companion object {
        private val instance = AccountStore()

        @JvmStatic
        fun getInstance(): AccountStore = instance
    }
}
