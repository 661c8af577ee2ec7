/*
 * Supplies the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws when the fragment is unattached.
 */
package com.samsung.android.voc.feedback.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
