package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The app's list set-up of its settings lists. */
object RecyclerViewUtils {
    /** A vertical list, one row under another, unless its layout gives it another layout manager (a grid). */
    @JvmStatic
    fun applyDefaultStyle(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
