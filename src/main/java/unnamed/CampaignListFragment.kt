package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.preference.PreferenceManager
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsFragment

/** The campaign list screen's page: the benefits list, whose coupons entry is in the screen's own menu. */
class CampaignListFragment : BenefitsFragment() {
    /** Set when a page opened from the list returns: the next resume shows a refresh. */
    var shouldRefreshOnResume = false

    override fun onResume() {
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            // The benefits list's request for a visible refresh on its resume.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("needRefreshBenefitList", true).apply()
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onPrepareOptionsMenu(menu: Menu) {}
}
