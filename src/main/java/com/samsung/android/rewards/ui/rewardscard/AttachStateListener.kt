/*
 * Finishes a card's deferred setup on first attachment by building the view model, storing it on
 * the card and starting its observation.
 */
package com.samsung.android.rewards.ui.rewardscard

import android.view.View
import androidx.lifecycle.ViewModelProvider
import unnamed.RewardsCardViewModel
import unnamed.kpb

class AttachStateListener(private val attachedView: View, private val cardView: RewardsCardView) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering first keeps setup to a single run even if the view detaches and attaches
        // again.
        attachedView.removeOnAttachStateChangeListener(this)
        val owner = kpb.a(view)!!
        cardView.viewModel = ViewModelProvider(
            owner,
            ViewModelFactory(
                view
            )
        ).get(RewardsCardViewModel::class.java)
        cardView.initRewardsCardViewModel()
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
