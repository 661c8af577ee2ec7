/*
 * Gets an AccountManager from a Context and queries it, either for the name of the single account
 * of one fixed type or for whether the device has any account at all.
 */
package com.samsung.android.voc.data.account

import android.accounts.AccountManager
import android.content.Context

val AccountManager.samsungAccount: String?
    get() {
        var samsungAccount: String? = null
        try {
            val accounts = this.getAccountsByType("com.sybebex.app.signin")
            // Zero or several matching accounts give null, as does any thrown exception.
            if (accounts.size == 1 && accounts[0].name != null) {
                val account = accounts[0]
                samsungAccount = account.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return samsungAccount
    }
fun AccountManager.isSignIn():Boolean{
    return this.accounts.isNotEmpty()
}


fun Context.accountManager(): AccountManager {
    return AccountManager.get(this)
}
