// Stand-in for androidx.paging.PagingDataAdapter and LoadStateAdapter of Paging 3 (paging-runtime
// 3.x, not served): a RecyclerView adapter that presents submitted PagingData, diffing each new
// list against the shown one, asks for more pages as items near the end are read, and reports the
// load states (also to header/footer LoadStateAdapters).
package androidx.paging

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private val handler = Handler(Looper.getMainLooper())
    private var items: List<T> = emptyList()
    private var generation: Generation<*, *>? = null
    private val loadStates = MutableStateFlow<CombinedLoadStates?>(null)
    private val loadStateListeners = ArrayList<(CombinedLoadStates) -> Unit>()

    val loadStateFlow: Flow<CombinedLoadStates> = loadStates.filterNotNull()

    /** Presents [pagingData] until the next call; suspends while it is shown. */
    suspend fun submitData(pagingData: PagingData<T>) {
        val submitted = pagingData.generation
        generation = submitted
        submitted.snapshots.collect { snapshot ->
            val list = pagingData.present(snapshot.items, snapshot.states)
            // Unlike the library, which cancels an older submitData call when a newer one starts,
            // this stub keeps the old collection running and only skips its snapshots.
            if (generation === submitted) show(list, snapshot.states)
        }
    }

    private fun show(list: List<T>, states: CombinedLoadStates) {
        val old = items
        // The library diffs on a background dispatcher. This stub computes the diff on whatever
        // thread collects submitData, and that thread then also dispatches the updates to
        // RecyclerView.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = diffCallback.areItemsTheSame(old[oldPos], list[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = diffCallback.areContentsTheSame(old[oldPos], list[newPos])
            override fun getChangePayload(oldPos: Int, newPos: Int) = diffCallback.getChangePayload(old[oldPos], list[newPos])
        })
        items = list
        diff.dispatchUpdatesTo(this)
        loadStates.value = states
        loadStateListeners.toList().forEach { it(states) }
    }

    protected fun getItem(position: Int): T? {
        val shown = generation
        val count = items.size
        if (shown != null) handler.post { shown.accessed(position, count) }
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size

    fun refresh() {
        generation?.refresh()
    }

    fun retry() {
        generation?.retry()
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        loadStates.value?.let(listener)
    }

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    fun withLoadStateHeaderAndFooter(header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener {
            header.loadState = it.prepend
            footer.loadState = it.append
        }
        return ConcatAdapter(header, this, footer)
    }
}

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            if (field == value) return
            val wasShown = displayLoadStateAsItem(field)
            val isShown = displayLoadStateAsItem(value)
            field = value
            when {
                wasShown && !isShown -> notifyItemRemoved(0)
                isShown && !wasShown -> notifyItemInserted(0)
                isShown -> notifyItemChanged(0)
            }
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    open fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error
}
