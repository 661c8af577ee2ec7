package unnamed

import com.samsung.android.voc.R

/** The rewards tier strings the tier view model describes a tier with. */
object StringResources {
    val tierPointsTop = R.string.rewards_tier_points_top
    val tierPointsRange = R.string.rewards_tier_points_range
}
