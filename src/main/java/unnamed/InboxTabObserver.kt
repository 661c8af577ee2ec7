package unnamed

import com.samsung.android.voc.inbox.InboxTabFragment

/** The inbox tab's observers: 0, the second tab's badge; 1, the first tab's; 2, the tab to show. */
class InboxTabObserver(private val fragment: InboxTabFragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> fragment.updateTabBadge(1, value == true)
            1 -> fragment.updateTabBadge(0, value == true)
            else -> if (value is Int && fragment.binding.viewPager.currentItem != value) {
                fragment.binding.viewPager.setCurrentItem(value, false)
            }
        }
    }
}
