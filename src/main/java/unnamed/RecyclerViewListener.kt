package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.community.mypage.BadgeListActivity
import stubs.platform.SeslRecyclerView

/** The badge list's "go to top" tap: the app bar opens again as the list goes back to its top. [kind]: the merged listener's form. */
class RecyclerViewListener(private val activity: BadgeListActivity, val kind: Int) : SeslRecyclerView.SeslOnGoToTopClickListener {
    override fun onGoToTopClick(view: RecyclerView): Boolean {
        activity.binding.appBarLayout.setExpanded(true)
        return false
    }
}
