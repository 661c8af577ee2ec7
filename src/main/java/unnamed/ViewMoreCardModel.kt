package unnamed

import android.content.Context
import android.view.View

/**
 * A discover card with a title and a "view more" link.
 */
interface ViewMoreCardModel {
    fun title(context: Context): String
    val isViewMoreClickable: Boolean
    fun clickViewMore(view: View)
}
