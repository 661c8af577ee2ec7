package unnamed

import android.view.View
import androidx.core.graphics.Insets
import com.samsung.android.rewards.tier.RewardsTierBenefitActivity

/** The tier benefit screen's insets (0: its main content, padded clear of the system bars). */
class TierBenefitInsetCallback(private val activity: RewardsTierBenefitActivity, private val id: Int) : (View, Insets) -> Unit {
    override fun invoke(view: View, insets: Insets) {
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }
}
