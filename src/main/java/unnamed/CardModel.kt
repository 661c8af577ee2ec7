package unnamed

import android.view.View

/**
 * A home card with a title and a "view more" link.
 */
interface CardModel {
    val title: String
    val isViewMoreClickable: Boolean
    fun clickViewMore(view: View)
}
