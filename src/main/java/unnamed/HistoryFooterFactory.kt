/*
 * An adapter of zero or one loading row, placed after the history rows; isLoading alone sets its
 * item count, and its setter sends the matching insert or remove notice.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.ui.history.vh.HistoryLoadingViewHolder
import com.samsung.android.voc.R

/** The history list's footer: a loading row while more history is being loaded. */
class HistoryFooterFactory(private val id: Int) : RecyclerView.Adapter<HistoryLoadingViewHolder>() {
    var isLoading = false
        set(value) {
            // Only a real change notifies; setting true twice would otherwise announce a second
            // insert while the count stays 1, and RecyclerView's item count would disagree with
            // the notices.
            if (field != value) {
                // The field is set before notifying so getItemCount already reports the new count:
                // 1 after the insert, 0 after the removal.
                field = value
                if (value) notifyItemInserted(0) else notifyItemRemoved(0)
            }
        }

    override fun getItemCount(): Int = if (isLoading) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryLoadingViewHolder =
        HistoryLoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_viewholder, parent, false))

    /**
     * Position is always 0, since this adapter holds one row at most.
     */
    override fun onBindViewHolder(holder: HistoryLoadingViewHolder, position: Int) = holder.onBindViewHolder(0, 0)
}
