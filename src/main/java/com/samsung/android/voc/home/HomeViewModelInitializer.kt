/*
 * Returns the HomeViewModel stored on the fragment's host activity, creating it on first use;
 * requireActivity throws if the fragment is not attached.
 */
package com.samsung.android.voc.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class HomeViewModelInitializer(private val fragment: HomeExploreFragment) : () -> HomeViewModel {
    override fun invoke(): HomeViewModel {
        return ViewModelProvider(fragment.requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This runs only when no instance exists yet, so idlingResource is read just once.
                return HomeViewModel(idleResource = fragment.idlingResource) as T
            }
        }).get(HomeViewModel::class.java)
    }
}
