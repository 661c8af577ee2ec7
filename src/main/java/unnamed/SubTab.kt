package unnamed

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.samsung.android.voc.R

/** A tab's view and its parts, where a dot badge is placed beside its icon or title. */
class SubTab(val contentLayout: ViewGroup) {
    val tabView: SubTab
        get() = this
    val textView: TextView? = (0 until contentLayout.childCount).map { contentLayout.getChildAt(it) }.firstOrNull { it is TextView } as TextView?
    val iconView: View? = (0 until contentLayout.childCount).map { contentLayout.getChildAt(it) }.firstOrNull { it is ImageView }

    /** The dot badge placed in the tab, kept as its child of id sesl_badge_dot. */
    var badgeView: TextView?
        get() = contentLayout.findViewById(R.id.sesl_badge_dot)
        set(value) {}

    companion object {
        /** The layout's tabs by position. */
        @JvmStatic
        fun tabsOf(layout: TabLayout): SparseArray<SubTab> = SparseArray<SubTab>().apply {
            for (i in 0 until layout.tabCount) layout.getTabAt(i)?.let { put(i, SubTab(it.view)) }
        }

        /** The dot's start and top margins (px) beside the tab's title (or icon). */
        @JvmStatic
        fun dotMargins(layout: TabLayout, hasText: Boolean): Pair<Int, Int> =
            Pair(layout.resources.getDimensionPixelSize(R.dimen.sesl_tab_badge_dot_size) * (if (hasText) 2 else 1), 0)
    }
}
