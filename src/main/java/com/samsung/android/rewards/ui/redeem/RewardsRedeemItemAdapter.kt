/*
 * Base RecyclerView adapter that keeps one list, which setData replaces as a whole, and runs the
 * constructor callback whenever a non-empty list arrives; subclasses build the view holders and
 * read rows through getItem.
 */
package com.samsung.android.rewards.ui.redeem

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.MLog

abstract class RewardsRedeemItemAdapter<D: Any?, VH : RecyclerView.ViewHolder>(
    private val onSuccessData: () -> Unit
) : RecyclerView.Adapter<VH>() {

    private var items: List<D> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An out-of-range position is logged and yields null rather than throwing, so callers must
     * handle null.
     */
    fun getItem(position: Int): D? {
        return try {
            items[position]
        } catch (e: IndexOutOfBoundsException) {
            MLog.error(e)
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setData(data: List<Any>) {
        if(data != null) {
            this.items = data as List<D>
            if (data.isNotEmpty()) {
                onSuccessData.invoke()
            }
            notifyDataSetChanged()
        }
    }
}
