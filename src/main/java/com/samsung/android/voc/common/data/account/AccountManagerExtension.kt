/*
 * AccountManager helpers; being signed in means any account of any type is visible.
 */
package com.samsung.android.voc.common.data.account

import android.accounts.AccountManager
import android.content.Context

fun AccountManager.isSignIn(): Boolean = accounts.isNotEmpty()

fun Context.accountManager(): AccountManager = AccountManager.get(this)
