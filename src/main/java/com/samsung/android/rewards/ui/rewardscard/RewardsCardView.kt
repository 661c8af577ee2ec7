/*
 * Connects a rewards card binding to its view model, which is obtained during construction if the
 * view is attached and otherwise on first attach; its card data is then observed and pushed into
 * the binding.
 */
package com.samsung.android.rewards.ui.rewardscard

import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import unnamed.RewardsCardBinding
import unnamed.RewardsCardData
import unnamed.RewardsCardViewModel
import unnamed.kpb
import unnamed.rib

@Keep
class RewardsCardView(private val binding: RewardsCardBinding, private val screenID: String) {
    /**
     * Set only by the init block or the attach listener, so calling updateRewardsCard before that
     * throws.
     */
    internal lateinit var viewModel: RewardsCardViewModel

    init {
        val view = binding.Z()
        // The view model store owner can only be resolved once the view is attached
        if (rib.S(view)) {
            val owner = kpb.a(view)!!
            viewModel = ViewModelProvider(
                owner,
                ViewModelFactory(
                    view
                )
            ).get(RewardsCardViewModel::class.java)
            initRewardsCardViewModel()
        } else {
            view.addOnAttachStateChangeListener(
                AttachStateListener(
                    view,
                    this
                )
            )
        }
    }

    internal fun initRewardsCardViewModel() {
        val lifecycleOwner = binding.Y()
        // Without a lifecycle owner nothing is observed or refreshed.
        if (lifecycleOwner != null) {
            // The cast accepts null, which is passed to the binding as is.
            viewModel.getRewardsCardData().observe(lifecycleOwner, FunctionObserver { uiData ->
                binding.setRewardsCardData(uiData as RewardsCardData?)
            })
            viewModel.refreshRewardsCard()
        }
    }

    fun updateRewardsCard() {
        viewModel.refreshRewardsCard()
    }
}
