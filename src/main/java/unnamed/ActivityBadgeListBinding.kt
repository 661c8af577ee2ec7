package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.voc.R

/** The badge list screen's views (layout activity_badge_list), looked up once from its root. */
class ActivityBadgeListBinding(val root: View) {
    val appBarLayout: AppBarLayout = root.findViewById(R.id.app_bar_layout)
    val collapsingToolbar: CollapsingToolbarLayout = root.findViewById(R.id.collapsing_toolbar)
    val contentContainer: View = root.findViewById(R.id.content_container)
    val recyclerview: RecyclerView = root.findViewById(R.id.recyclerview)
    val noItemLayout = NoItemLayout(root.findViewById(R.id.no_item_layout))

    /** The text shown while the list has no badges. */
    class NoItemLayout(val root: View) {
        val noItemText: TextView = root.findViewById(R.id.no_item_text)
    }
}

/** Sets the activity's content to the badge list layout and returns its views. */
fun bindContentView(layoutId: Int, activity: Activity): ActivityBadgeListBinding {
    activity.setContentView(layoutId)
    return ActivityBadgeListBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
}
