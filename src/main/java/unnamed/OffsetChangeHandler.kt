package unnamed

import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.voc.inbox.InboxTabFragment

/** While the app bar is collapsed the inbox's floating tabs lie over the list and cast a shadow. */
class OffsetChangeHandler(private val fragment: InboxTabFragment, private val id: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange > 0 && -verticalOffset >= appBarLayout.totalScrollRange
        fragment.binding.seslFloatingTopLayout.elevation = if (collapsed) DisplayUtils.dpToPx(2.0f) else 0f
    }
}
