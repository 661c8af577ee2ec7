/*
 * Returns the SearchAllViewModel held in the host activity's store, building it through
 * AllViewModelFactory, which is given this lambda itself.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModelProvider

internal class AllViewModelLambda(val fragment: SearchAllFragment) : Function0<SearchAllViewModel> {

    override fun invoke(): SearchAllViewModel {
        return ViewModelProvider(fragment.requireActivity(), AllViewModelFactory(this)).get(
            SearchAllViewModel::class.java
        )
    }
}
