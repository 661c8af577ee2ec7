/*
 * Keeps the latest account-validation result as a LiveData pair of success flag and error string,
 * posted from any thread and cleared by resetAccountValid.
 */
package com.samsung.android.voc.common.account.auth

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

object AccountValidData {

    private val _accountValid = MutableLiveData<Pair<Boolean, String?>>()

    @JvmStatic
    fun updateAccountValid(saAuthResult: Boolean, extra: Bundle?) {
        // A success or a missing bundle gives no error; otherwise error_code takes priority over
        // error.
        val errorCode = if (saAuthResult || extra == null) {
            null
        } else {
            if (extra.containsKey("error_code")) {
                extra.getString("error_code")
            } else if (extra.containsKey("error")) {
                extra.getString("error")
            } else {
                null
            }
        }

        _accountValid.postValue(Pair(saAuthResult, errorCode))
    }

    @JvmStatic
    val accountValid: MutableLiveData<Pair<Boolean, String?>>
        get() = _accountValid

    @JvmStatic
    fun resetAccountValid() {
        // Unlike postValue, setting value directly must run on the main thread.
        _accountValid.value = null
    }
}
