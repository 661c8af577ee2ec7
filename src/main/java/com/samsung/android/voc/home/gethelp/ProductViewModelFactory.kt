package com.samsung.android.voc.home.gethelp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the get-help product view model for the fragment's activity.
 */
class ProductViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GetHelpProductViewModel(fragment.requireActivity().application) as T
}
