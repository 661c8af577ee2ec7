package unnamed

import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.rewards.tier.RewardsTierBenefitActivity

/** The tier benefit screen's app bar listener (9): the screen's expanded state follows the bar, expanded at offset 0. */
class ScrollListenerAdapter(private val activity: RewardsTierBenefitActivity, private val id: Int) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        activity.expandedState.value = verticalOffset == 0
    }
}
