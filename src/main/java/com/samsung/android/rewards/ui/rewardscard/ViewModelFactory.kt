/*
 * Builds the card's view model from the application of the activity that hosts the given view,
 * whatever class is requested.
 */
package com.samsung.android.rewards.ui.rewardscard

import android.view.View
import androidx.lifecycle.ViewModelProvider
import unnamed.RewardsCardViewModel
import unnamed.ViewExtensions
import unnamed.unb

class ViewModelFactory(private val view: View): ViewModelProvider.Factory {
    override fun <T : unb?> create(modelClass: Class<T>): T = RewardsCardViewModel(
        ViewExtensions.getActivity(view)!!.application
    ) as T
}
