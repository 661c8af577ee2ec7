/*
 * Deprecated view model with no state of its own, plus a factory that builds it only for its exact
 * class.
 */
package com.samsung.android.voc.report.emergency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.base.BaseViewModel

@Deprecated("")
class UrgentViewModel : BaseViewModel() {
    class UrgentViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other class, including a subclass, throws `IllegalArgumentException`, so the
            // cast below is reached only for `UrgentViewModel`.
            if (modelClass != UrgentViewModel::class.java) {
                throw IllegalArgumentException("mismatch modelClass $modelClass")
            }

            return UrgentViewModel() as T
        }
    }

    companion object {
    }
}
