/*
 * Base for view models that need the Application. Subclasses supply viewModelTag, which tags the
 * string-lookup failure log and the onCleared log.
 */
package com.samsung.android.voc.common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.voc.common.log.SCareLog

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {
    protected fun application(): Application {
        return getApplication<Application>()
    }

    protected abstract val viewModelTag: String

    /**
     * Returns an empty string instead of throwing when the lookup fails, e.g. for an unknown id,
     * so callers cannot tell a failed lookup from an empty resource.
     */
    protected fun getString(stringResId: Int): String {
        var text = ""
        try {
            text = application().getResources().getString(stringResId)
        } catch (e: Exception) {
            SCareLog.e(viewModelTag, "get string fail: ${e.message}")
        }
        return text
    }

    override fun onCleared() {
        SCareLog.i(viewModelTag, "onCleared")
        super.onCleared()
    }
}
