package unnamed

import android.view.View

/** Shows this view, or takes it out of the layout. */
fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
