/*
 * Supplies the solution search view model from the host activity's store, creating it once and
 * reusing it for later calls within that activity.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.search.solution.SearchAllSolutionViewModel

internal class SolutionViewModelLambda(private val fragment: SearchAllFragment) : Function0<SearchAllSolutionViewModel> {

    override fun invoke(): SearchAllSolutionViewModel {
        return ViewModelProvider(
            fragment.requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Unlike the other section factories, this one needs only the fragment's
                    // shared view model. modelClass is ignored, so the cast relies on get
                    // requesting this class.
                    return SearchAllSolutionViewModel(fragment.viewModel) as T
                }
            }).get(SearchAllSolutionViewModel::class.java)
    }
}
