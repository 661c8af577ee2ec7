/*
 * Treats the device as signed in when AccountManager lists any account at all.
 */
package com.samsung.android.voc.common.account

import android.accounts.AccountManager

fun AccountManager.isSignIn(): Boolean {
    return accounts.isNotEmpty()
}
