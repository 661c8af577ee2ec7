package unnamed

import android.view.MenuItem
import androidx.fragment.app.Fragment

/** One campaign's page; each opened campaign stacks another on the screen's back stack. */
class CampaignDetailFragment : Fragment() {
    /** Up leaves this campaign: back to the one below it, or out of the screen from the first. */
    fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return false
        val fragmentManager = parentFragmentManager
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else requireActivity().finish()
        return true
    }
}
