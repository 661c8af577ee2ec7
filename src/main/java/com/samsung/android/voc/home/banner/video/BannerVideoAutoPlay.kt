/*
 * Drives play, pause and auto-play of the banner video from several LiveData inputs.
 * updatePlayState turns the vertical offset, horizontal scroll state, resume state and current
 * banner into playPauseTarget. That value reaches canPlay, and so activePlayerHelper.play or
 * pause, only while playPauseCommand keeps the forwarding observer registered. updateAutoPlayState
 * turns the current banner, the exposed-banner set, the network type and the auto-play option into
 * autoPlayAllowed, which AutoPlayObserver checks whenever the active player's readiness is
 * reported. Callers feed banners through putCurrentBanner and must call release to drop the
 * observeForever registrations, which are not tied to the lifecycle owner.
 */
package com.samsung.android.voc.home.banner.video

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.home.banner.video.exoplayer.ActivePlayerHelper
import unnamed.AutoPlaySetting
import unnamed.BannerViewModel
import unnamed.DefaultLifecycleObserver
import unnamed.LifecycleOwner
import unnamed.LiveDataUtils
import unnamed.Logger
import unnamed.MutableLiveData
import unnamed.NetworkStateMonitor
import unnamed.Observer
import unnamed.Transformations

class BannerVideoAutoPlay(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val activePlayerHelper: ActivePlayerHelper,
    private val bannerViewModel: BannerViewModel,
) {
    /**
     * Created on first use without synchronization; its tag and prefix start every debug line
     * below.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { setTag("BannerVideoAutoPlay") }
    }

    private val deviceState = NetworkStateMonitor.getInstance(context)
    /**
     * Banners counted as already shown, which updateAutoPlayState never auto-plays. It is seeded
     * from the view model's exposed banners minus the banner whose video is playing now, so that
     * banner stays eligible; for example exposed {5, 7} with banner 7 playing gives {5}.
     */
    private val exposedBannerIds =
        mutableSetOf<Long /* bannerId */>().also {
            it.addAll(bannerViewModel.getExposedBanners().keys)
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "exposedBanners $it")
            }

            if (bannerViewModel.isVideoPlaying()) {
                it.remove(bannerViewModel.getCurrentBanner()?.bannerId ?: -1L)
            }
        }

    /**
     * The banner last passed to putCurrentBanner. It starts null while a video is playing, so the
     * next putCurrentBanner does not add the playing banner to exposedBannerIds.
     */
    private var currentBanner = if (bannerViewModel.isVideoPlaying()) null else bannerViewModel.getCurrentBanner()

    private val resumeObserver = ResumeObserver().also {
        lifecycleOwner.lifecycle.addObserver(it)
    }

    /**
     * Vertical offset of the banner; a value of 1.0 or more stops playback in updatePlayState.
     */
    private val scrollOffset = createDistinctLiveData<Float>().apply {
        observe(lifecycleOwner) { offset ->
            updatePlayState(offset = offset)
        }
    }

    /**
     * Horizontal scroll state, also returned by getScrollState; any value other than 0 stops
     * playback.
     */
    private val scrollState = createDistinctLiveData<Int>().apply {
        observe(lifecycleOwner) { state ->
            updatePlayState(horizontalState = state)
        }
    }

    /**
     * Stays registered through resumedState until release removes it.
     */
    private val visibilityObserver = Observer<Boolean> { e ->
        updatePlayState(isResumed = e!!)
    }

    /**
     * Distinct copy of ResumeObserver's state, so a repeated pause or resume post does not
     * recompute the play state.
     */
    private val resumedState: LiveData<Boolean> =
        Transformations.distinctUntilChanged(resumeObserver.getState()).apply {
            observeForever(visibilityObserver)
        }

    /**
     * Mirrors the helper's by-user flag into a distinct source, so playPauseCommand recomputes
     * only on real changes.
     */
    private val byUserState = createDistinctLiveData<Boolean>().apply {
        activePlayerHelper.getByUser().observe(lifecycleOwner) {
            postValue(it)
        }
    }

    private val isPlayingState = createDistinctLiveData<Boolean>()

    /**
     * Copies each playing-state change of the active player into the view model and into
     * isPlayingState, which feeds playPauseCommand.
     */
    private val playerStateObserver = Observer<Boolean> { isPlaying ->
        bannerViewModel.setVideoPlaying(isPlaying!!)
        isPlayingState.postValue(isPlaying)
    }

    init {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "BannerVideoAutoPlay created:#${hashCode()}")
        }
        // For each distinct active player value, hasActivePlayer is reobserved with
        // autoPlayObserver, so the auto-play check runs again for the new player.
        Transformations.distinctUntilChanged(activePlayerHelper.getActivePlayer()).observe(lifecycleOwner) {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "update active player [${it?.playerKey}]")
            }
            LiveDataUtils.reobserve(activePlayerHelper.hasActivePlayer(), lifecycleOwner, autoPlayObserver)
        }
        activePlayerHelper.getIsPlaying().observeForever(playerStateObserver)
    }

    /**
     * Latest result of updatePlayState; it drives canPlay only while playPauseTargetObserver is
     * registered.
     */
    private val playPauseTarget = MutableLiveData<Boolean>()

    private val playPauseTargetObserver = Observer<Boolean> { canPlay.postValue(it!!) }
    /**
     * Command 1 lets playPauseTarget drive playback. Command -1 detaches it, so later scroll or
     * resume changes no longer start or stop the player. Null leaves the registration as it is.
     */
    private val playPauseCommandObserver: Observer<Int?> = Observer<Int?> {
        when (it) {
            1 -> { // play
                playPauseTarget.observeForever(playPauseTargetObserver)
                if (Logger.isDebugEnabled()) {
                    Log.d(logger.getTag(), logger.getPrefix() + "* Registered target play & pause observer")
                }
            }

            -1 -> { // pause
                playPauseTarget.removeObserver(playPauseTargetObserver)
                if (Logger.isDebugEnabled()) {
                    Log.d(logger.getTag(), logger.getPrefix() + "* Unregistered target play & pause observer(1)")
                }
            }
        }
    }
    /**
     * The first matching case wins: playing gives 1 even after a user action, a user action while
     * not playing gives -1, and neither gives null. isPlaying is unwrapped with !! first, and
     * byUser only when isPlaying is false.
     */
    private val playPauseCommand =
        LiveDataUtils.combine(isPlayingState, byUserState) { isPlaying: Boolean?, byUser: Boolean? ->
            val observingState = when {
                isPlaying!! -> 1
                byUser!! -> -1
                else -> null
            }
            if (Logger.isDebugEnabled()) {
                Log.d(
                    logger.getTag(),
                    logger.getPrefix() +
                        "PlayPauseObserver observing state : $observingState, isPlaying:$isPlaying, byUser:$byUser"
                )
            }

            observingState
        }.apply {
            observeForever(playPauseCommandObserver)
        }

    /**
     * Applies each canPlay decision to the player and records it in the view model as the playing
     * flag.
     */
    private val canPlayObserver = Observer<Boolean> {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "[PlayPauseObserver] canPlay:$it")
        }
        bannerViewModel.setVideoPlaying(it!!)
        if (it) {
            activePlayerHelper.play()
        } else {
            activePlayerHelper.pause()
        }
    }
    /**
     * Distinct, so repeating the same decision does not call play or pause again.
     */
    private val canPlay = createDistinctLiveData<Boolean>().apply {
        observeForever(canPlayObserver)
    }

    /**
     * Runs when currentBannerState changes. When dispatched during putCurrentBanner's assignment,
     * a real switch still sees the previous id in currentBanner. It then detaches playPauseTarget
     * and posts false to canPlay, so the old video pauses before both decisions are recomputed for
     * the new banner.
     */
    private val bannerChangeObserver = Observer<Banner> { currBanner ->
        if (currentBanner?.bannerId != currBanner.bannerId) {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "* Unregistered target play & pause observer(2)")
            }
            playPauseTarget.removeObserver(playPauseTargetObserver)
            canPlay.postValue(false)
        }

        updatePlayState(banner = currBanner)

        updateAutoPlayState(banner = currBanner)
    }

    /**
     * Starts empty while a video is playing, otherwise with the view model's current banner,
     * matching currentBanner.
     */
    private val currentBannerState = createDistinctLiveData<Banner>(
        if (bannerViewModel.isVideoPlaying()) {
            null
        } else {
            bannerViewModel.getCurrentBanner()
        }
    ).apply {
        observe(lifecycleOwner, bannerChangeObserver)
    }

    /**
     * Network type source despite its name; each change re-evaluates auto-play.
     */
    private val scrollPositionState =
        deviceState.getNetworkTypeData().apply {
            observe(lifecycleOwner) { position ->
                updateAutoPlayState(networkType = position)
            }
        }

    /**
     * Auto-play option; updateAutoPlayState treats an unset value as 1.
     */
    private val autoPlayOption = AutoPlaySetting.getOption().apply {
        observe(lifecycleOwner) { option ->
            updateAutoPlayState(option = option)
        }
    }
    private val autoPlayObserver = AutoPlayObserver()

    /**
     * Result of updateAutoPlayState; canAutoPlay reads false until a value arrives.
     */
    private val autoPlayAllowed = MutableLiveData<Boolean>()
    fun canAutoPlay() = autoPlayAllowed.value ?: false
    fun getScrollState() = scrollState

    /**
     * Starts auto-play only for a video banner, and only when the player reports ready while
     * autoPlayAllowed is true; it never stops playback.
     */
    private inner class AutoPlayObserver : Observer<Boolean> {
        override fun onChanged(isReady: Boolean?) {
            if (Logger.isDebugEnabled()) {
                Log.d(
                    logger.getTag(),
                    logger.getPrefix() + "[AutoPlayObserver] isReady:$isReady, canAutoPlay:${canAutoPlay()}"
                )
            }

            // A missing or non-video banner is logged as an error and ignored.
            val banner = currentBannerState.value?.bannerItem
            if (banner?.videoUrl == null) {
                Log.e(
                    logger.getTag(),
                    logger.getPrefix() + "[AutoPlayObserver]  current banner is not video banner :${banner}"
                )
                return
            }

            if (isReady!! && canAutoPlay()) {
                bannerViewModel.setVideoPlaying(true)
                activePlayerHelper.startAutoPlay()
                if (Logger.isDebugEnabled()) {
                    Log.d(logger.getTag(), logger.getPrefix() + "[AutoPlayObserver] start auto play")
                }
            }
        }
    }

    /**
     * The defaults read each input's current value, so a caller passes only the input that
     * changed. Cases are checked in order: a non-video or already exposed banner blocks auto-play
     * whatever the option. Option 0 never allows it, option 1 (logged WIFI_ONLY) needs networkType
     * 1, option 2 accepts any type but -1, and any other option is rejected. For example, option 1
     * with networkType 0 gives false. A null banner skips the first case and, unless -1 is in the
     * set, the second.
     */
    private fun updateAutoPlayState(
        banner: Banner? = currentBannerState.value,
        networkType: Int = scrollPositionState.getCurrentType(),
        option: Int = autoPlayOption.value ?: 1,
    ) {
        val canAutoPlay: Boolean
        val logReason: String

        when {
            banner != null && banner.bannerItem.videoUrl == null -> {
                logReason = " canAutoPlay:false, current banner is not video"
                canAutoPlay = false
            }
            exposedBannerIds.contains(banner?.bannerId ?: -1L) -> {
                logReason = " canAutoPlay:false, banner was already exposed : ${banner?.bannerId}"
                canAutoPlay = false
            }
            option == 0 -> {
                canAutoPlay = false
                logReason = " canAutoPlay:false, AutoPlayOption:Never"
            }
            option == 1 -> {
                canAutoPlay = networkType == 1
                logReason =
                    " canAutoPlay:$canAutoPlay, AutoPlayOption:WIFI_ONLY"
            }
            option == 2 -> {
                canAutoPlay = networkType != -1
                logReason =
                    "canAutoPlay:$canAutoPlay, AutoPlayOption:WIFI_OR_MOBILE"
            }
            else -> {
                canAutoPlay = false
                logReason = "canAutoPlay:false, AutoPlayOption:Unknown"
            }
        }

        // Posts only on a change, which also limits the debug log to transitions.
        if (autoPlayAllowed.value != canAutoPlay) {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + logReason)
            }
            autoPlayAllowed.postValue(canAutoPlay)
        }
    }

    /**
     * The first match wins: a non-video banner, a vertical offset of 1.0 or more, horizontal
     * scrolling or a non-resumed owner each give false; otherwise the result is true. For example,
     * offset 0.4 with state 0 while resumed gives true, but offset 1.0 gives false even when
     * resumed. A null banner passes the first check.
     */
    private fun updatePlayState(
        banner: Banner? = currentBannerState?.value,
        offset: Float = scrollOffset.value ?: 0.0f,
        horizontalState: Int = scrollState.value ?: 0,
        isResumed: Boolean = resumedState.value ?: false
    ) {
        val canPlay: Boolean
        val logReason: String
        when {
            banner != null && banner.bannerItem.videoUrl == null -> {
                canPlay = false
                logReason = " canPlay:false, current banner is not video"
            }
            offset >= 1.0f -> {
                canPlay = false
                logReason = " canPlay:false, banner was scrolled vertically"
            }
            horizontalState != 0 -> {
                canPlay = false
                logReason = " canPlay:false, banner is scrolling horizontally"
            }
            !isResumed -> {
                canPlay = false
                logReason = " canPlay:false, home fragment is not resumed"
            }
            else -> {
                canPlay = true
                logReason = " canPlay:true"
            }
        }

        // Written only on a change, so a registered playPauseTargetObserver receives transitions
        // rather than repeats.
        if (playPauseTarget?.value != canPlay) {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + logReason)
            }

            playPauseTarget?.value = canPlay
        }
    }

    /**
     * Wraps a new MutableLiveData in distinctUntilChanged and casts the result back to
     * MutableLiveData. A non-null initValue is posted to the wrapped source; with the default null
     * nothing is posted, and the result holds no value until written.
     */
    fun <T> createDistinctLiveData(initValue: T? = null): MutableLiveData<T> {
        val liveData = MutableLiveData<T>()
        if (initValue != null) {
            liveData.postValue(initValue)
        }
        @Suppress("UNCHECKED_CAST")
        return Transformations.distinctUntilChanged(liveData) as MutableLiveData<T>
    }

    /**
     * A banner equal to the current one is ignored. Otherwise the outgoing banner joins
     * exposedBannerIds, so returning to it later does not auto-play it again.
     */
    fun putCurrentBanner(banner: Banner) {
        if (currentBannerState.value == banner) return

        if (Logger.isDebugEnabled()) {
            val prevBanner: Long? = currentBanner?.bannerId
            val currBanner: Long = banner.bannerId
            Log.d(
                logger.getTag(),
                logger.getPrefix() + "putCurrentBanner prevBanner:${prevBanner}, currBanner:${currBanner}"
            )
        }
        currentBanner?.apply {
            exposedBannerIds.add(bannerId)
        }
        // Must stay before the currentBanner update, because bannerChangeObserver compares against
        // currentBanner to detect a switch.
        currentBannerState.value = banner
        currentBanner = banner
    }

    fun release() {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "release")
        }
        // Clears the playing flag and removes each observeForever registration made in this class;
        // observers tied to the lifecycle owner are not removed here.
        bannerViewModel.setVideoPlaying(false)
        activePlayerHelper.getIsPlaying().removeObserver(playerStateObserver)
        playPauseCommand.removeObserver(playPauseCommandObserver)
        resumedState.removeObserver(visibilityObserver)
        playPauseTarget.removeObserver(playPauseTargetObserver)
        canPlay.removeObserver(canPlayObserver)
    }

    /**
     * Publishes whether the owner is resumed: false from creation and on pause, true on resume.
     */
    private class ResumeObserver : DefaultLifecycleObserver {
        private val stateSource: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        private val state: LiveData<Boolean> = stateSource.also {
            stateSource.postValue(false)
        }

        override fun onResume(owner: LifecycleOwner) {
            stateSource.postValue(true)

            if (Logger.isDebugEnabled()) {
                Log.d(Logger.createTag("ResumeObserver"), "onResume")
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            if (Logger.isDebugEnabled()) {
                Log.d(Logger.createTag("ResumeObserver"), "onPause")
            }
            stateSource.postValue(false)
        }

        fun getState(): LiveData<Boolean> = state
    }
}
