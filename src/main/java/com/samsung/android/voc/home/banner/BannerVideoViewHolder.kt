/*
 * Binds a video banner item in a RecyclerView. It sets the banner on the data binding, loads or
 * creates a stored BannerVideo row off the main thread, then builds a BannerPlayerViewModel on the
 * main thread and attaches its player to the view. A bind generation counter guards each
 * asynchronous step, so a recycled holder ignores results from an older bind. A request to make
 * this item the active player that arrives before the view model exists is stored and run once it
 * is bound. Taps on the play button or background show the controls and hide them later through
 * ComponentVisibility.
 */
package com.samsung.android.voc.home.banner

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.common.di.extension.getBannerVideoDb
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.ExploreBannerVideoItemBinding
import com.samsung.android.voc.home.banner.exoplayer.ActivePlayerHelper
import com.samsung.android.voc.home.banner.exoplayer.ExoPlayerImpl
import com.samsung.android.voc.home.banner.video.BannerVideo
import com.samsung.android.voc.home.banner.video.BannerVideoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.view.View
import kotlin.LazyThreadSafetyMode

class BannerVideoViewHolder(
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val idlingResource: UriIdlingResource?,
    private val helper: ActivePlayerHelper,
    private val needContentSync: Boolean = false
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.explore_banner_video_item, parent, false)) {
    // Runs once the view model is bound, if setActivePlayer was requested earlier
    private var pendingSetActivePlayer: (() -> Unit)? = null
    // Incremented on every bind so results of an earlier bind can be ignored
    private var bindGeneration = 0
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { this.tag = "BannerVideoViewHolder" }
    }
    /**
     * Created on first use, which is inside the coroutine launched by bindTo.
     */
    private val videoRepository: BannerVideoDao by lazy(LazyThreadSafetyMode.NONE) {
        getBannerVideoDb().bannerVideoDao()
    }
    /**
     * Giving the binding the lifecycle owner lets LiveData expressions in the layout follow that
     * lifecycle.
     */
    private val binding = ExploreBannerVideoItemBinding.bind(itemView).also { binding ->
        binding.lifecycleOwner = lifecycleOwner
    }
    // Toggles the play button and the non-empty text lines; the spacers follow the text lines
    private val componentVisibility = ComponentVisibility(lifecycleOwner = lifecycleOwner, activePlayerHelper = helper, components = {
        mutableSetOf<View>().apply {
            // The play button is always animated, and each text line only when it has text, so an
            // empty line never fades in.
            add(binding.play)
            if (!binding.topLineTextView.text.isNullOrEmpty()) {
                add(binding.topLineTextView)
            }
            if (!binding.bottomLineTextView.text.isNullOrEmpty()) {
                add(binding.bottomLineTextView)
            }
        }
    }, onAnimationStart = { visible, view ->
        if (visible && view == binding.topLineTextView) {
            // A spacer leaves as its text line starts appearing and returns once the line has
            // hidden, so the spacer takes the line's place while it is gone.
            binding.topSpace.visibility = View.GONE
        }
        if (visible && view == binding.bottomLineTextView) {
            binding.bottomSpace.visibility = View.GONE
        }
    }, onAnimationEnd = { visible, view ->
        if (!visible && view == binding.topLineTextView) {
            binding.topSpace.visibility = View.VISIBLE
        }
        if (!visible && view == binding.bottomLineTextView) {
            binding.bottomSpace.visibility = View.VISIBLE
        }
    })

    fun bindTo(banner: Banner, needBackground: Boolean) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "bind to video - [$itemId][$adapterPosition]${banner.bannerItem.videoUrl}")
        }

        binding.apply {
            this.banner = banner

            this.backgroundImage.apply {
                setTag(R.id.banner_need_bg, needBackground)
            }
        }
        // Pre-increment gives this bind its own number. If this is the third bind it captures 3,
        // and a later bind raises bindGeneration to 4, so every check against 3 then fails.
        val generation = ++bindGeneration
        GlobalScope.launch {
            // Load the stored video state, creating an entry on first use
            val video = videoRepository.getVideo(banner.bannerItem.videoUrl!!)
                    ?: BannerVideo(embedUrl = banner.bannerItem.videoUrl, isMute = false).also {
                        // The row id returned by the insert is kept on the new entity.
                        it.id = videoRepository.insertVideo(it)
                    }
            // Views and LiveData observers must be touched on the main thread.
            withContext(Dispatchers.Main) {
                if (generation != bindGeneration) return@withContext
                val vm = BannerPlayerViewModel(itemId, video, helper)
                binding.vm = vm
                vm.start()
                bindOnClick(vm)
                vm.player.observe(lifecycleOwner, Observer {
                    // Observers from earlier binds stay registered, so this check stops them from
                    // attaching an old player to the reused view.
                    if (generation != bindGeneration) return@Observer
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "bind to video player- [$itemId][$adapterPosition] $it")
                    }
                    binding.player.apply {
                        setPlayer(it)
                    }
                })
                // Runs an active-player request made by onBannerItemViewState before the view
                // model existed.
                pendingSetActivePlayer?.invoke()
                pendingSetActivePlayer = null

                if (needContentSync) {
                    videoRepository.getLiveDataVideo(banner.bannerItem.videoUrl).observe(lifecycleOwner, Observer {
                        // The active player is skipped, so only other holders take stored changes
                        // for the same URL.
                        if (generation == bindGeneration && !isActivePlayer) {
                            if (Logger.ENABLED) {
                                Log.d(logger.tagInfo, logger.preLog + " sync contents - [$itemId][$adapterPosition] $it")
                            }
                            vm.syncContent(it)
                        }
                    } )
                }
            }
        }

        binding.executePendingBindings()
    }

    private fun bindOnClick(vm: BannerPlayerViewModel) {
        binding.play.setOnClickListener {
            vm.togglePlay()
            componentVisibility.showAndHideDelayed()
        }

        binding.backgroundImage.setOnClickListener {
            componentVisibility.showAndHideDelayed()
        }
    }

    fun onBannerItemViewState() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onPrepareVideo- [$itemId][$adapterPosition]")
        }
        doSetActivePlayer {
            // The second argument tells the view model whether the player view still has no player
            // attached.
            binding.vm?.setActivePlayer(helper, binding.player.player == null)
        }
    }

    /**
     * Only the latest pending action is kept, and a newer request replaces an older one.
     */
    private fun doSetActivePlayer(action: () -> Unit) {
        if (binding.vm == null) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "[$itemId] doSetActivePlayer insert pending")
            }
            pendingSetActivePlayer = action
        } else {
            action()
        }
    }

    /**
     * A value of -10 is used when no player is active. It differs from RecyclerView.NO_ID, so a
     * holder without stable ids is not taken as active.
     */
    private val isActivePlayer: Boolean get() = itemId == ((helper.activePlayer.value as ExoPlayerImpl?)?.playerId ?: -10L)
}
