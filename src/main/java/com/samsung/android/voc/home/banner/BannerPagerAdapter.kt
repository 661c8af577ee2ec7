/*
 * Supplies Banner items to a RecyclerView pager by keeping its own copy of the list and, on each
 * submitList, notifying only the positions that changed. One reused diff callback is pointed at
 * the old and new lists before DiffUtil runs. The diff is worked out while the adapter still holds
 * the old items, and the result is sent only after the list is swapped, so the item count already
 * matches the new list when the updates arrive.
 */
package com.samsung.android.voc.home.banner

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.api.care.home.Banner

class BannerPagerAdapter(
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<BannerViewHolder>() {
    /**
     * Two banners count as the same item when their bannerId matches, and their contents count as
     * unchanged only when the two objects are equal.
     */
    private class BannerDiffCallback : DiffUtil.Callback() {
        private lateinit var oldOne: List<Banner>
        private lateinit var newOne: List<Banner>

        /**
         * Must be called before DiffUtil uses the callback, since reading an unset lateinit list
         * throws; returning this lets the call chain straight into calculateDiff.
         */
        fun set(oldOne: List<Banner>, newOne: List<Banner>): BannerDiffCallback {
            this.oldOne = oldOne
            this.newOne = newOne
            return this
        }

        override fun getOldListSize() = oldOne.size

        override fun getNewListSize() = newOne.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldOne[oldItemPosition].bannerId == newOne[newItemPosition].bannerId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldOne[oldItemPosition] == newOne[newItemPosition]
    }

    private val banners: MutableList<Banner> = mutableListOf()
    private val bannerDiffCallback  = BannerDiffCallback()
    /**
     * Setting this triggers no refresh; only holders bound afterwards receive the new value.
     */
    var needToShowBannerBackground = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(parent, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bindTo(banners[position], needToShowBannerBackground)
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    fun submitList(newBanners: List<Banner>) {
        // The banners list itself is passed as the old list, so the diff must be calculated here,
        // before clear() empties it.
        val result = bannerDiffCallback.set(banners, newBanners).let(DiffUtil::calculateDiff)
        banners.clear()
        banners.addAll(newBanners)
        result.dispatchUpdatesTo(this)
    }
}
