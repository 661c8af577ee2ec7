/*
 * Reads the sign-in state and the logged-in account's name, each freshly from SamsungAccountUtil
 * with the shared application context; email is null when no account is found.
 */
package com.samsung.android.voc.data.account

import com.samsung.android.voc.data.config.CommonData

object SamsungAccountCompat {
    @JvmStatic
    val isSignIn: Boolean
        get() = SamsungAccountUtil.isSignIn(CommonData.getInstance().appContext)
    @JvmStatic
    val email: String?
        get() {
            val samsungAccount = SamsungAccountUtil.getLoggedInSAAccount(CommonData.getInstance().appContext)
            return samsungAccount?.name
        }
}
