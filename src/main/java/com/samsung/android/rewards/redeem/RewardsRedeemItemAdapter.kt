/*
 * Base RecyclerView adapter that holds one replaceable list of items; subclasses create and bind
 * rows, read items through getItem and refresh the whole list through setData.
 */
package com.samsung.android.rewards.redeem

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.common.util.MLog

abstract class RewardsRedeemItemAdapter <D, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var items: List<D> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns null and logs instead of throwing for a position outside the list, so binders can
     * skip that row.
     */
    fun getItem(position: Int): D? {
        return try {
            items[position]
        } catch (e: IndexOutOfBoundsException) {
            MLog.error(e)
            null
        }
    }

    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    fun setData(data: List<Any>) {
        if (data != null) {
            items = data as List<D>
            notifyDataSetChanged()
        }
    }
}
