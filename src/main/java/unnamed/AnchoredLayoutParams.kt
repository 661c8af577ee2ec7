package unnamed

import android.view.ViewGroup

/** Layout parameters of a badge placed beside another view of its tab (by the views' ids). */
class AnchoredLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    var topAnchorId: Int = 0
    var sideAnchorId: Int = 0
}
