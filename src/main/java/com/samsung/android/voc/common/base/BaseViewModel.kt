/*
 * Base view model that logs under an overridable tag when cleared; subclasses that override
 * onCleared must call super.
 */
package com.samsung.android.voc.common.base

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.common.log.SCareLog

abstract class BaseViewModel : ViewModel() {
    protected open val viewModelTag: String = "BaseViewModel"

    @CallSuper
    override fun onCleared() {
        SCareLog.i(viewModelTag, "onCleared")
        super.onCleared()
    }
}
