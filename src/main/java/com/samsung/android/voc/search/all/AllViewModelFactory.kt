/*
 * Creates a SearchAllViewModel around the owning fragment's SearchViewModel for any requested
 * class, cast to the caller's type.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AllViewModelFactory(private val initializer: AllViewModelLambda) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchAllViewModel(initializer.fragment.viewModel) as T
    }
}
