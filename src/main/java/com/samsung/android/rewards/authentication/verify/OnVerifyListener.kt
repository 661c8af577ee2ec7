/*
 * Callbacks reporting a verification's retry, success or failure, keyed by auth type.
 */
package com.samsung.android.rewards.authentication.verify

interface OnVerifyListener {
    fun onVerifyRetry(authType: Int)

    fun onVerifySuccess(authType: Int)

    fun onVerifyFail(authType: Int)
}
