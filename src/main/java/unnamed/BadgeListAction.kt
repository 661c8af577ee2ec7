package unnamed

import android.view.View
import com.samsung.android.voc.community.mypage.BadgeListActivity
import com.samsung.android.voc.community.mypage.BadgeListAdapter
import com.samsung.android.voc.data.lithium.badge.BadgeItem

/**
 * The badge list screen's actions, chosen by [kind]: 0 shows the badges it is given (the no-badge text while there are
 * none); 1 keeps the no-badge text in the middle of the part of the list the app bar leaves visible, given the app
 * bar's offset (none: fully expanded).
 */
class BadgeListAction(private val activity: BadgeListActivity, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val binding = activity.binding
        if (kind == 0) {
            val badges = value as ArrayList<BadgeItem>?
            (binding.recyclerview.adapter as BadgeListAdapter?)?.setItem(badges)
            binding.noItemLayout.root.visibility = if (badges.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            val offset = value as Int? ?: 0
            binding.noItemLayout.root.translationY = -(binding.appBarLayout.totalScrollRange + offset) / 2f
        }
    }
}
