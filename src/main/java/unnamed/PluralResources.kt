package unnamed

import com.samsung.android.voc.R

/** The rewards tier plurals the tier view model describes a tier with. */
object PluralResources {
    val tierPointsMinimum = R.plurals.rewards_tier_points_minimum
}
