package unnamed

import com.samsung.android.voc.inbox.myactivity.MyActivityListFragment

/** The inbox's second page: the user's activity list. */
class SecondInboxPageFragment : MyActivityListFragment(), TopScrollable {
    override fun scrollToTop() {
        view?.findViewById<androidx.recyclerview.widget.RecyclerView>(com.samsung.android.voc.R.id.inbox_list_layout)?.scrollToPosition(0)
    }
}
