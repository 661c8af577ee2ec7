/*
 * Adds a rewards card to a fragment's layout. Support is checked once when the fragment is created
 * and cached. On each resume, if supported, a card for the given tag is requested from the rewards
 * SDK and placed into the rewards_container view, replacing earlier content, or the container is
 * hidden when no card comes back.
 */
package com.samsung.android.voc.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.android.rewards.common.util.RewardsUtils
import com.samsung.android.rewards.sdk.SamsungRewards
import com.samsung.android.voc.R

/**
 * Add rewards card to Fragment
 *
 */
class RewardsLifecycle(private val fragmentTag: String) : LifecycleCallback {

    private var isRewardsSupported: Boolean = false

    override fun onCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        // Cached here so that resume does not check again; false stops all later card loading.
        isRewardsSupported = RewardsUtils.isRewardsCardSupport(fragment.context)
    }

    override fun onResumed(fragment: Fragment) {
        if (!isRewardsSupported) {
            return // Do nothing
        }
        initRewardsCard(fragment)
    }


    private fun initRewardsCard(fragment: Fragment) {
        // Without a view yet, this resume skips the card.
        val mView = fragment.view ?: return
        // Retrieving Rewards Card View
        val rewardsContainer: ViewGroup = mView.findViewById(R.id.rewards_container)

        SamsungRewards.getInstance().createSamsungRewardsCard(
            fragment, fragmentTag
        ) { view ->
            if (view != null) {
                // Clearing first keeps repeated resumes from stacking cards.
                rewardsContainer.removeAllViews()
                rewardsContainer.addView(view)
                rewardsContainer.visibility = View.VISIBLE

            } else {
                rewardsContainer.visibility = View.GONE
            }
        }
    }

}
