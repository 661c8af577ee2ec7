/*
 * Shows one video banner in a RecyclerView row. bindTo puts the Banner and a new
 * BannerVideoViewModel on the data binding, wires the play button and links ComponentVisibility to
 * that view model. ComponentVisibility animates the play button and any non-empty text lines, and
 * hides the matching spacer while a line is shown. onBannerItemViewState prepares the player, and
 * it relies on bindTo having set binding.vm first.
 */
package com.samsung.android.voc.home.banner.video

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.ExploreBannerVideoItemBinding
import com.samsung.android.voc.home.banner.video.exoplayer.ActivePlayerHelper

class BannerVideoViewHolder(
        parent: ViewGroup,
        private val lifecycleOwner: LifecycleOwner,
        private val idlingResource: UriIdlingResource?,
        private val helper: ActivePlayerHelper,
        private val needContentSync: Boolean = false)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.explore_banner_video_item, parent,false)
) {
    /**
     * Created on first use without synchronization.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {tag = "BannerVideoViewHolder"}
    }

    private val binding: ExploreBannerVideoItemBinding =
            ExploreBannerVideoItemBinding.bind(itemView).apply {
                // Lets LiveData expressions in the layout observe with this owner's lifecycle.
                lifecycleOwner = this@BannerVideoViewHolder.lifecycleOwner
            }

    /**
     * The set is built by a lambda, so it reflects the text bound at call time; a line with null
     * or empty text is left out, and its spacer is hidden when it starts showing and restored once
     * it finishes hiding.
     */
    private val componentVisibility: ComponentVisibility = ComponentVisibility(
            lifecycleOwner = lifecycleOwner,
            components = {
                mutableSetOf<View>(
                        binding.playButton
                ).also { targets ->
                    if (!binding.topLineTextView.text.isNullOrEmpty()) {
                        targets.add(binding.topLineTextView)
                    }
                    if (!binding.bottomLineTextView.text.isNullOrEmpty()) {
                        targets.add(binding.bottomLineTextView)
                    }
                }
            },
            onAnimationStart = { shown, view ->
                if (shown && view == binding.topLineTextView) binding.topSpace.visibility = View.GONE
                if (shown && view == binding.bottomLineTextView) binding.bottomSpace.visibility = View.GONE
            },
            onAnimationEnd = { shown, view ->
                if (!shown && view == binding.topLineTextView) binding.topSpace.visibility = View.VISIBLE
                if (!shown && view == binding.bottomLineTextView) binding.bottomSpace.visibility = View.VISIBLE
            })

    fun attachToWindow() {
        val log = logger
        // The message string is only built when logging is enabled.
        if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "attachToWindow[${itemId}]")
    }

    fun detachToWindow() {
        val log = logger
        if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "detachToWindow[${itemId}]")
    }

    fun bindTo(banner: Banner) {
        val log = logger
        if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "bind to video - [${itemId}][${adapterPosition}]${banner.bannerItem.videoUrl}")

        binding.banner = banner
        // videoUrl!! throws for a banner without a video URL, so only video banners may be bound
        // here.
        val video = BannerVideo(videoUrl = banner.bannerItem.videoUrl!!, isEnded = false, id = itemId)
        // A fresh view model per bind keeps playback state from a previously bound banner out of
        // this row.
        val vm = BannerVideoViewModel(binding.root.context, itemId, video, helper)
        bindOnClick(vm)
        binding.vm = vm

        componentVisibility.bindTo(vm)

        if (video.playState) {
           vm.togglePlay(binding.player)
        }
        // Applies the banner and view model to the views now instead of on the next frame.
        binding.executePendingBindings()
    }

    private fun bindOnClick(vm: BannerVideoViewModel) {
        // Rebinding replaces the listener, so clicks always use the latest view model.
        binding.playButton.setOnClickListener {
            vm.togglePlay(binding.player)
            componentVisibility.showAndHideDelayed()
        }
    }

    fun onBannerItemViewState(canPlay: Boolean) {
        val log = logger
        if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "onPrepareVideo- [${itemId}][${adapterPosition}][$canPlay]")
        // Throws if called before bindTo; with canPlay false nothing happens here.
        if (canPlay) binding.vm!!.prepare(binding.player)
    }
}
