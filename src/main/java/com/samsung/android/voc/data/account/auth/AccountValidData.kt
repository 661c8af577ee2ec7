/*
 * Holds the latest Samsung account auth result as process-wide LiveData of a success flag and an
 * optional error string. updateAccountValid posts from any thread. resetAccountValid uses setValue
 * and so needs the main thread.
 */
package com.samsung.android.voc.data.account.auth

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

object AccountValidData {
    private val _accountValid = MutableLiveData<Pair<Boolean, String?>?>()
    @JvmStatic
    val accountValid: MutableLiveData<Pair<Boolean, String?>?>
        get() = _accountValid

    @JvmStatic
    fun updateAccountValid(saAuthResult: Boolean, extra: Bundle?) {
        var saAuthError: String? = null
        // The error is read only on failure, and error_code wins over error when both keys exist;
        // a success always carries a null error.
        if (!saAuthResult && extra != null) {
            saAuthError = if (extra.containsKey("error_code")) {
                extra.getString("error_code")
            } else if (extra.containsKey("error")) {
                extra.getString("error")
            } else {
                null
            }
        }
        _accountValid.postValue(Pair(saAuthResult, saAuthError))
    }

    @JvmStatic
    fun resetAccountValid() {
        _accountValid.value = null
    }
}
