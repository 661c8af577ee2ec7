package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.android.voc.R
import com.samsung.android.voc.inbox.InboxTabFragment

/** The inbox's tab titles: notices, then the user's activity. */
class TabTitleBinder(private val fragment: InboxTabFragment, private val id: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 0) R.string.notice else R.string.inbox_tab_activity)
    }
}
