/*
 * RecyclerView adapter that repeats the banner list to give endless scrolling. While looping is
 * on, the item count is the list size times 1000, and each adapter position maps back to a banner
 * by modulo. The view type picks an image holder or a video holder, and video holders need the
 * helper from setHelper before they are created. submitList diffs the lists by banner id and
 * equality, replaces the contents, updates the shared flags and then dispatches changes. Attach
 * and detach events are forwarded to video holders.
 */
package com.samsung.android.voc.home.banner

import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.banner.video.BannerVideoViewHolder
import com.samsung.android.voc.home.banner.video.exoplayer.ActivePlayerHelper

/**
 * Discover banner Infinity scroll adapter
 */
class BannerInfinityAdapter(private val lifecycleOwner: LifecycleOwner, private val idlingResource: UriIdlingResource?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These flags live in the companion object, so all adapter instances share them.
         * submitList only ever sets them to true.
         */
        private var ENABLE_LOOP: Boolean = false
        private var ENABLE_SYNC_VIDEO: Boolean = false

        /**
         * For example, 3 banners with looping on give 3000 items; with looping off there is a
         * single pass of 3.
         */
        val COUNT_OF_LOOP get() = if (ENABLE_LOOP) 1000 else 1
    }

    /**
     * Created on first use, without synchronization.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "BannerInfinityAdapter"
        }
    }

    private var helper: ActivePlayerHelper? = null

    fun setHelper(helper: ActivePlayerHelper?) {
        this.helper = helper
    }

    private val banners: MutableList<Banner> = mutableListOf()
    private val bannerDiffCallback = BannerDiffCallback()

    /**
     * Types 2 and 3 dereference helper, so setHelper must have been given a non-null helper before
     * the first video banner is created. Type 3 passes an extra true argument.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> BannerViewHolder(parent, lifecycleOwner, idlingResource)
            2 -> BannerVideoViewHolder(parent, lifecycleOwner, idlingResource, helper!!)
            3 -> BannerVideoViewHolder(parent, lifecycleOwner, idlingResource, helper!!, true)
            else -> BannerViewHolder(parent, lifecycleOwner, idlingResource)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onBindViewHolder - position[" + position + " , " + toRealPosition(position) + "] - holder[" + holder + "] ")
        }

        if (holder is BannerViewHolder) {
            // The looped position is folded back to an index: with 3 banners, position 1504 gives
            // 1504 % 3 = 1.
            holder.bindTo(banners[toRealPosition(position)])
        } else if (holder is BannerVideoViewHolder) {
            holder.bindTo(banners[toRealPosition(position)])
        }
    }

    override fun getItemCount(): Int {
        return banners.size * COUNT_OF_LOOP
    }

    private val realCount get() = banners.size

    /**
     * 1: image banner, 2: video banner, 3: video banner with synced playback
     */
    override fun getItemViewType(position: Int): Int {
        val item = banners[toRealPosition(position)]
        return when {
            // A null video URL always gives an image banner, whatever the sync flag says.
            item.bannerItem.videoUrl == null -> 1
            ENABLE_SYNC_VIDEO -> 3
            else -> 2
        }
    }

    fun submitList(newBanners: List<Banner>) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "submitList")
        }

        // The diff must be computed before clear(), because the callback holds the same banners
        // list by reference and would otherwise compare the new list with itself.
        val result = DiffUtil.calculateDiff(bannerDiffCallback.set(banners, newBanners))
        banners.clear()
        banners.addAll(newBanners)

        // Two or more banners turn looping on. A single banner does not.
        if (banners.size > 1) {
            ENABLE_LOOP = true
        }
        // The sync flag is set only when looping is on and there are at most two banners, for
        // example exactly two banners on the first submit.
        if (banners.size <= 2 && ENABLE_LOOP) {
            ENABLE_SYNC_VIDEO = true
        }

        // Dispatched last, so adapter callbacks triggered by the updates see the new contents and
        // flags.
        result.dispatchUpdatesTo(this)
    }

    private fun toRealPosition(position: Int): Int {
        // Guards the modulo against division by zero when the list is empty.
        return if (realCount > 0) {
            position % realCount
        } else 0
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BannerVideoViewHolder) {
            holder.attachToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BannerVideoViewHolder) {
            holder.detachToWindow()
        }
    }

    private class BannerDiffCallback : DiffUtil.Callback() {
        private lateinit var oldOne: List<Banner>
        private lateinit var newOne: List<Banner>

        /**
         * Returns itself so it can be passed straight to calculateDiff. Both lists are held by
         * reference, not copied.
         */
        fun set(oldOne: List<Banner>, newOne: List<Banner>): BannerDiffCallback {
            this.oldOne = oldOne
            this.newOne = newOne
            return this
        }

        override fun getOldListSize(): Int {
            return oldOne.size
        }

        override fun getNewListSize(): Int {
            return newOne.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the banner id; contents are compared with equals on the whole Banner.
            return oldOne[oldItemPosition].bannerId == newOne[newItemPosition].bannerId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldOne[oldItemPosition] == newOne[newItemPosition]
        }
    }

    /**
     * Each looped position gets its own id, so repeated copies of one banner are distinct.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
