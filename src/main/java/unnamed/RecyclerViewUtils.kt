package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The app's list set-up of its settings lists. */
object RecyclerViewUtils {
    /** A vertical list, one row under another. */
    @JvmStatic
    fun applyDefaultStyle(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
