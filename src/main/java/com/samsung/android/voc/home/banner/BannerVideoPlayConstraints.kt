/*
 * Decides when the home banner's video may play, pause or start on its own. It combines scroll
 * position, horizontal paging, fragment resume state, network type, the auto-play setting and
 * which banners were already shown into two flags, liveDataCanPlay and liveDataCanAutoPlay. Once
 * the active player reports playing, canPlay changes are forwarded through liveDataPlayPause to
 * play() or pause() on ActivePlayerHelper. A pause made by the user detaches that forwarding.
 * Observers tied to lifecycleOwner end with it, but the observeForever ones stay attached until
 * release() is called.
 */
package com.samsung.android.voc.home.banner

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.common.extension.observeOnce
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.banner.exoplayer.ActivePlayerHelper
import com.samsung.android.voc.home.banner.exoplayer.ExoPlayerImpl
import com.samsung.android.voc.libnetwork.v2.network.utils.NetworkConnection
import com.samsung.android.voc.setting.VideoAutoPlayOptions

/**
 * Everything is wired up in init, so the instance is live as soon as it is constructed and must
 * later be detached with release().
 */
class BannerVideoPlayConstraints(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val activePlayerHelper: ActivePlayerHelper,
    private val bannerViewModel: HomeBannerViewModel
) {
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "BannerVideoPlayConstraints"
        }
    }

    private val resumeLifecycleObserver: ResumeObserver

    /**
     * Callers write the vertical offset here; at 1f or above the banner counts as scrolled away.
     */
    val liveDataScrollOffset: MutableLiveData<Float>
    /**
     * Callers write the pager's scroll state here; only 0 (idle) allows playback.
     */
    val liveDataHorizontalScrollState: MutableLiveData<Int>
    private val liveDataIsResumed: LiveData<Boolean>
    private val liveDataCurrentBanner: MutableLiveData<Banner>
    private val liveDataAutoPlayOption: LiveData<Int>
    /**
     * Reads connectedType, where 1 is Wi-Fi and -1 is disconnected.
     */
    private val liveDataConnectionState: NetworkConnection.ConnectionState
    private val liveDataCanPlay: MutableLiveData<Boolean>
    private val liveDataCanAutoPlay: MutableLiveData<Boolean>
    private val liveDataIsPlaying: MutableLiveData<Boolean>
    private val liveDataByUser: MutableLiveData<Boolean>

    /**
     * Both flags must be true; an unset value counts as false.
     */
    val canAutoPlay get() = liveDataCanPlay.value ?: false && liveDataCanAutoPlay.value ?: false

    /**
     * When the banner changes, the one shown before it is marked exposed so it will not auto-play
     * again.
     */
    fun putCurrentBanner(banner: Banner) {
        // Compared with ==, so re-sending an equal banner changes nothing.
        if(liveDataCurrentBanner.value == banner) return

        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "putCurrentBanner prevBanner:${prevBanner?.bannerId}, currBanner:${banner.bannerId}")
        }
        prevBanner?.let {
            exposedBanners.add(it.bannerId)
        }
        // Setting the value dispatches to currentBannerObserver before prevBanner is updated, so
        // that observer still sees the old banner.
        liveDataCurrentBanner.value = banner
        prevBanner = banner
    }

    private val netConnection: NetworkConnection
    /**
     * Ids of banners already shown; updateCanAutoPlay refuses auto-play for any id in here.
     */
    private val exposedBanners: MutableSet<Long>
    private var prevBanner: Banner?

    private val playPauseRegisterObserver: Observer<Int?>
    private val targetPlayingStateObserver: Observer<Boolean>

    private val liveDataPlayPauseRegisterObserver: LiveData<Int?>
    private val liveDataPlayPause: MutableLiveData<Boolean>
    private val onPauseResumeObserver: Observer<Boolean>
    private val videoPlayObserver: Observer<Boolean>
    private val currentBannerObserver: Observer<Banner>
    private val playPauseObserver: Observer<Boolean>
    private val autoPlayObserver: Observer<Boolean>

    /**
     * Each argument defaults to the latest stored value, so a caller passes only the input that
     * just changed. For example, offset 0.3, state 0, resumed, with a video banner gives true;
     * offset 1.0 gives false. A null banner does not block playback.
     */
    private fun updateCanPlay(
        currentBanner: Banner? = liveDataCurrentBanner.value,
        scrollOffset: Float = liveDataScrollOffset.value ?: 0f,
        horizontalScrollState: Int = liveDataHorizontalScrollState.value ?: 0,
        isResumed: Boolean = liveDataIsResumed.value ?: false
    ) {
        // horizontal scroll state 0 means idle
        val (result, message) = if (currentBanner != null && currentBanner.bannerItem.videoUrl == null) {
            false to " canPlay:false, current banner is not video"
        } else if (scrollOffset >= 1f) {
            false to " canPlay:false, banner was scrolled vertically"
        } else if (horizontalScrollState != 0) {
            false to " canPlay:false, banner is scrolling horizontally"
        } else if (!isResumed) {
            false to " canPlay:false, home fragment is not resumed"
        } else
            true to " canPlay:true"

        // Writes and logs only on a real change, which keeps repeated inputs from re-triggering
        // play or pause.
        if (liveDataCanPlay.value != result) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + message)
            }
            liveDataCanPlay.value = result
        }
    }

    /**
     * For example, option 1 with connType 1 gives true and with any other type gives false; option
     * 2 gives true unless connType is -1.
     */
    private fun updateCanAutoPlay(
        currentBanner: Banner? = liveDataCurrentBanner.value,
        connType: Int = liveDataConnectionState.connectedType,
        option: Int = liveDataAutoPlayOption.value ?: 1
    ) {
        // option 0: never, 1: Wi-Fi only, 2: Wi-Fi or mobile; connType 1: Wi-Fi, -1: not connected
        val (result, message) = if (currentBanner != null && currentBanner.bannerItem.videoUrl == null) {
            // A banner already in exposedBanners is refused before the option is checked; a null
            // banner looks up -1.
            false to " canAutoPlay:false, current banner is not video"
        } else if (exposedBanners.contains(currentBanner?.bannerId ?: -1L)) {
            false to " canAutoPlay:false, banner was already exposed : ${currentBanner?.bannerId}"
        } else
        when (option) {
            0 -> false to " canAutoPlay:false, AutoPlayOption:Never"
            1 -> (connType == 1) to " canAutoPlay:${(connType == 1)}, AutoPlayOption:WIFI_ONLY"
            2 -> (connType != -1) to "canAutoPlay:${(connType != -1)}, AutoPlayOption:WIFI_OR_MOBILE"
            else -> false to "canAutoPlay:false, AutoPlayOption:Unknown"
        }

        if(liveDataCanAutoPlay.value != result) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + message)
            }
            // Posted rather than set, so the new value arrives on a later main-thread pass.
            liveDataCanAutoPlay.postValue(result)
        }
    }

    init {
        netConnection = NetworkConnection.getInstance(context)

        // Seeded from banners the view model already recorded as exposed. A banner that was
        // playing is left out so it can keep playing.
        exposedBanners = mutableSetOf<Long>().apply {
            addAll(bannerViewModel.bannerExposed.keys)
            if(bannerViewModel.isVideoPlaying) {
                remove(bannerViewModel.getCurrentBanner()?.bannerId ?: -1L)
            }
        }
        // While a video plays, prevBanner starts as null, so the first banner seen is not marked
        // exposed.
        prevBanner = if(bannerViewModel.isVideoPlaying) null else bannerViewModel.getCurrentBanner()

        // Registered on the lifecycle so onPause and onResume drive liveDataIsResumed.
        resumeLifecycleObserver = ResumeObserver().also {
            lifecycleOwner.lifecycle.addObserver(it)
        }

        liveDataScrollOffset = liveDataDistinct<Float>().also {
            it.observe(lifecycleOwner, Observer {
                updateCanPlay(scrollOffset = it)
            })
        }

        liveDataHorizontalScrollState = liveDataDistinct<Int>().also {
            it.observe(lifecycleOwner, Observer {
                updateCanPlay(horizontalScrollState = it)
            })
        }

        onPauseResumeObserver = Observer {
            updateCanPlay(isResumed = it)
        }

        // Observed forever, so it is not tied to lifecycleOwner and is removed in release().
        liveDataIsResumed = Transformations.distinctUntilChanged(resumeLifecycleObserver.isResumed).apply {
            observeForever(onPauseResumeObserver)
        }

        // Copies the helper's user-action flag into a local LiveData that feeds the merge below.
        liveDataByUser = liveDataDistinct<Boolean>().also { ld ->
            activePlayerHelper.byUser.observe(lifecycleOwner, Observer {
                ld.postValue(it)
            })
        }
        liveDataIsPlaying = liveDataDistinct()
        // Mirrors the player's playing state into the view model and into liveDataIsPlaying.
        videoPlayObserver = Observer {
            bannerViewModel.isVideoPlaying = it
            liveDataIsPlaying.postValue(it)
        }
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "BannerVideoPlayConstraints created:#${hashCode()}")
        }
        
        // Each time a different active player appears, autoPlayObserver is handed to observeOnce
        // with that player's readiness.
        Transformations.distinctUntilChanged(activePlayerHelper.activePlayer).observe(lifecycleOwner,
            Observer { player: ExoPlayerImpl? ->
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "update active player [${player?.playerId}]")
                }
                observeOnce(activePlayerHelper.isReadyToStart(), lifecycleOwner, autoPlayObserver)
            })

        activePlayerHelper.isPlaying().observeForever(videoPlayObserver)

        liveDataCanPlay = MutableLiveData()

        // Forwards canPlay changes to liveDataPlayPause while it is registered.
        targetPlayingStateObserver = Observer {
            liveDataPlayPause.postValue(it)
        }
        // 1: start following canPlay, -1: stop following canPlay
        playPauseRegisterObserver = Observer {
            when (it) {
                1 -> {
                    liveDataCanPlay.observeForever(targetPlayingStateObserver)
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "* Registered target play & pause observer")
                    }
                }
                -1 -> {
                    liveDataCanPlay.removeObserver(targetPlayingStateObserver)
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "* Unregistered target play & pause observer(1)")
                    }
                }
            }
        }
        // Playing takes priority: isPlaying true yields 1 whatever byUser is. byUser true while
        // not playing yields -1, which detaches canPlay so a later true will not restart a video
        // the user paused.
        liveDataPlayPauseRegisterObserver = merge(
            liveDataIsPlaying, liveDataByUser
        ) { isPlaying: Boolean, byUser: Boolean ->
            when {
                isPlaying -> 1
                byUser -> -1
                else -> null
            }.also {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "PlayPauseObserver observing state : $it, isPlaying:$isPlaying, byUser:$byUser")
                }
            }
        }.apply {
            observeForever(playPauseRegisterObserver)
        }

        // Final step of the chain: it records the state in the view model and calls play() or
        // pause().
        playPauseObserver = Observer<Boolean> { canPlay ->

            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "[PlayPauseObserver] canPlay:$canPlay")
            }

            bannerViewModel.isVideoPlaying = canPlay
            if (canPlay) {
                activePlayerHelper.play()
            } else {
                activePlayerHelper.pause()
            }
        }
        liveDataPlayPause = liveDataDistinct<Boolean>().apply {
            observeForever(playPauseObserver)
        }

        // Because prevBanner still holds the old banner here, a new id detaches the canPlay
        // forwarding and requests a pause before both flags are recomputed.
        currentBannerObserver = Observer<Banner> { banner ->
            if (prevBanner?.bannerId != banner.bannerId) {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "* Unregistered target play & pause observer(2)")
                }
                liveDataCanPlay.removeObserver(targetPlayingStateObserver)
                liveDataPlayPause.postValue(false)
            }
            updateCanPlay(currentBanner = banner)
            updateCanAutoPlay(currentBanner = banner)
        }
        // Starts from the view model's current banner only when no video is playing; otherwise it
        // starts empty.
        liveDataCurrentBanner = liveDataDistinct(
            if (!bannerViewModel.isVideoPlaying) bannerViewModel.getCurrentBanner() else null
        ).apply {
            observe(lifecycleOwner, currentBannerObserver)
        }
        // Connection changes recompute only canAutoPlay.
        liveDataConnectionState = netConnection.state.also {
            it.observe(lifecycleOwner, Observer { connType: Int ->
                updateCanAutoPlay(connType = connType)
            })
        }
        // Changes to the auto-play setting also recompute only canAutoPlay.
        liveDataAutoPlayOption = VideoAutoPlayOptions.videoAutoPlay.also {
            it.observe(lifecycleOwner, Observer { option: Int ->
                updateCanAutoPlay(option = option)
            })
        }
        // Runs when the active player reports readiness. It starts playback only for a video
        // banner when the value is true and both flags allow it.
        autoPlayObserver = Observer {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "[AutoPlayObserver] isReady:$it, canAutoPlay:$canAutoPlay")
            }
            val videoUrl = liveDataCurrentBanner.value?.bannerItem?.videoUrl
            if(videoUrl == null) {
                Log.e(logger.tagInfo, logger.preLog + "[AutoPlayObserver]  current banner is not video banner")
                return@Observer
            }

            if (it == true && canAutoPlay) {
                bannerViewModel.isVideoPlaying = true
                activePlayerHelper.play()
            }
        }
        // Assigned last; until then, a flag that is unset reads as false through canAutoPlay.
        liveDataCanAutoPlay = MutableLiveData<Boolean>()
    }


    /**
     * Starts at false and posts true or false as the owner resumes or pauses.
     */
    private class ResumeObserver: DefaultLifecycleObserver {
        private val _isResumed = MutableLiveData<Boolean>()
        val isResumed = _isResumed as LiveData<Boolean>

        init {
            _isResumed.postValue(false)
        }
        override fun onPause(owner: LifecycleOwner) {
            _isResumed.postValue(false)
        }

        override fun onResume(owner: LifecycleOwner) {
            _isResumed.postValue(true)
        }
    }

    /**
     * Removes every observer added with observeForever; the ones registered with lifecycleOwner
     * are removed by LiveData when the owner is destroyed.
     */
    fun release() {
        activePlayerHelper
            .isPlaying()
            .removeObserver(videoPlayObserver)

        liveDataPlayPauseRegisterObserver.removeObserver(playPauseRegisterObserver)
        liveDataIsResumed.removeObserver(onPauseResumeObserver)
        liveDataCanPlay.removeObserver(targetPlayingStateObserver)
        liveDataPlayPause.removeObserver(playPauseObserver)
    }
    /**
     * The initial value is posted to the source asynchronously. The distinctUntilChanged wrapper
     * is returned cast to MutableLiveData, so callers write to and observe the wrapper itself.
     */
    private fun <T> liveDataDistinct(initialValue: T? = null): MutableLiveData<T> {
        val src = MutableLiveData<T>()
        if (initialValue != null) {
            src.postValue(initialValue)
        }
        return Transformations.distinctUntilChanged(src) as MutableLiveData<T>
    }
}
