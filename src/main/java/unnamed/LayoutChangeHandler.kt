package unnamed

import android.view.View
import com.samsung.android.voc.inbox.InboxTabFragment

/** Once the inbox's floating tabs are laid out, the tab fragment takes their offset. */
class LayoutChangeHandler(private val fragment: InboxTabFragment, private val id: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        fragment.floatingTopOffset = FloatingTopHelper.computeOffset(0, DisplayUtils.dpToPx(34.0f).toInt(), 1, v)
    }
}
