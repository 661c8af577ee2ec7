/*
 * Supplies the host activity's ViewModelStore on each call, so ViewModels share activity scope;
 * requireActivity throws when the fragment is unattached.
 */
package com.samsung.android.voc.feedback.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
