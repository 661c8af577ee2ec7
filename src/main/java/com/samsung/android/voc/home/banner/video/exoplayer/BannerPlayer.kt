/*
 * Drives one banner video through a single ExoPlayer and publishes its state as LiveData. The
 * player is built lazily in bindPlayerView, which also attaches it to the view, watches the view's
 * lifecycle and reports this instance to the helper. The media source is set up on the first play
 * while the player is idle. release() drops the player and the view when playback stops, the video
 * ends or the lifecycle stops. After that, bindPlayerView must run again before play or
 * startAutoPlay does anything.
 */
package com.samsung.android.voc.home.banner.video.exoplayer

import android.content.Context
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.samsung.android.voc.home.banner.video.data.BannerVideo

import unnamed.AppContext
import unnamed.StateLiveData
import unnamed.TaggedLogger
import unnamed.VideoSourceFactory

/**
 * Listens to its own ExoPlayer for state, error and track events, and to a lifecycle owner so it
 * can release on onStop.
 */
class BannerPlayer(
    context: Context = AppContext.get(),
    private val video: BannerVideo,
    private val helper: ActivePlayerHelper? = null,
    val playerKey: Long,
) : Player.EventListener, DefaultLifecycleObserver {

    companion object

    private val context: Context = context
    /**
     * Not synchronized, so the tag prefix is expected to be read on one thread.
     */
    private val logger: TaggedLogger by lazy(LazyThreadSafetyMode.NONE) {
        TaggedLogger().apply { setPrefix("BannerPlayer[$playerKey]") }
    }
    /**
     * Stays null until bindPlayerView and becomes null again after each release, so every use of
     * it is null-safe.
     */
    private var player: SimpleExoPlayer? = null
    private var view: PlayerView? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Starts at STATE_IDLE and is updated only from onPlaybackStateChanged.
     */
    private val mPlaybackState = StateLiveData(Player.STATE_IDLE)
    val playbackState: LiveData<Int> get() = mPlaybackState

    // True while the player reports STATE_READY
    private val isReady: LiveData<Boolean> = mPlaybackState.map { it == Player.STATE_READY }

    /**
     * Starts true because play() mutes on every call.
     */
    private val mMuted = StateLiveData(true)
    val muted: LiveData<Boolean> get() = mMuted

    private val mPlaying = StateLiveData(false)
    val playing: LiveData<Boolean> get() = mPlaying

    /**
     * Set from onTracksChanged: true once any track format has an audio MIME type.
     */
    private val mAudio = StateLiveData(false)
    val hasAudio: LiveData<Boolean> get() = mAudio

    /**
     * Holds the byUser flag from the last play or pause call.
     */
    private val mPaused = StateLiveData(false)
    val paused: LiveData<Boolean> get() = mPaused

    private val mErrorLive = StateLiveData<Exception>()
    val errorLive: LiveData<Exception> get() = mErrorLive

    private val mediaSourceFactory by lazy {
        VideoSourceFactory(context)
    }

    fun startAutoPlay() {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}startAutoPlay")
        }
        // With no bound view this only logs; otherwise it starts playback as not user-initiated.
        view?.also {
            play(false)
        } ?: Log.e(logger.tag(), "${logger.prefix()}player view is null")
    }

    fun stop() {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}stop")
        }
        // Playback is halted and mPlaying cleared before release, so observers see it stop even
        // when no player exists.
        player?.playWhenReady = false
        mPlaying.update(false)
        release()
    }

    fun bindLifecycleOwner(owner: LifecycleOwner?) {
        // Removes the previous observer first, so only one lifecycle is observed; passing null
        // just unbinds.
        detachLifecycleOwner()

        lifecycleOwner = owner
        owner?.lifecycle?.addObserver(this)
    }

    fun bindPlayerView(_playerView: PlayerView) {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}bind player view - $_playerView")
        }
        // An existing player is reused, so rebinding to a new view keeps its position and media.
        if (player == null) {
            player = SimpleExoPlayer.Builder(context).build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                // The initial volume follows the video's stored mute flag.
                if (video.muteState) mute() else unmute()
            }
        }
        view = _playerView
        view?.player = player
        (_playerView.context as? LifecycleOwner)?.also {
            bindLifecycleOwner(it)
        }
        helper?.setActivePlayer(this)
    }

    private fun createMediaSource(url: String): ProgressiveMediaSource {
        return mediaSourceFactory.createSource(url)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        val stateString: String = when (playbackState) {
            Player.STATE_IDLE -> {
                "ExoPlayer.STATE_IDLE"
            }
            Player.STATE_BUFFERING -> {
                "ExoPlayer.STATE_BUFFERING"
            }
            Player.STATE_READY -> {
                "ExoPlayer.STATE_READY"
            }
            // Rewinds, then releases; with REPEAT_MODE_OFF the video therefore plays once per
            // bind.
            Player.STATE_ENDED -> {
                player?.seekTo(0)
                release()
                "ExoPlayer.STATE_ENDED"
            }
            else -> {
                "UnKnown state"
            }
        }
        // Published after any release, so observers still receive STATE_ENDED.
        mPlaybackState.update(playbackState)
        Log.i(logger.tag(), "${logger.prefix()} onPlaybackStateChanged [$stateString[$playbackState]]")
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        Log.i(logger.tag(), "${logger.prefix()}onPlayerError $error.stackTrace")
        // Exposed to observers; playback is not released here.
        mErrorLive.update(error)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}onStop")
        }
        // Frees the decoder whenever the bound lifecycle stops; playing again needs a new
        // bindPlayerView.
        release()
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        mAudio.update(
            trackGroups.run {
                // Scans every format in every group, so a mime such as "audio/mp4a-latm" makes the
                // result true.
                !isEmpty && (0 until length).any { group ->
                    (0 until get(group).length).any { index ->
                        get(group).getFormat(index).sampleMimeType?.contains("audio") == true
                    }
                }
            }
        )
    }

    fun mute() {
        player?.volume = 0.0f
        mMuted.update(true)
    }

    fun unmute() {
        player?.volume = 1.0f
        mMuted.update(false)
    }

    fun pause(byUser: Boolean) {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}pause")
        }
        player?.playWhenReady = false
        mPaused.update(byUser)
        mPlaying.update(false)
    }

    override fun toString(): String {
        return "BannerPlayer-$playerKey"
    }

    /**
     * Requires a bound view. The first call while idle loads the source, while later calls only
     * set playWhenReady again.
     */
    fun play(byUser: Boolean) {

        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}play- byUser[$byUser]")
            Log.d(logger.tag(), "${logger.prefix()}$video")
            Log.d(logger.tag(), "${logger.prefix()}${with(BannerVideo) { video.describe() }}")
        }
        if (view == null) {
            Log.e(logger.tag(), "${logger.prefix()}auto play but no player view")
            return
        }

        video.run {
            // The source is built on every call but is attached only when the player is idle.
            createMediaSource(videoUrl).also {
                // Every play starts muted, whatever unmute() set earlier.
                mute()
                player?.apply {
                    // playState is a property of the video, resolved through the outer run block.
                    playState = true
                    playWhenReady = true
                    // A player that is already prepared continues from where it was paused.
                    if (playbackState == Player.STATE_IDLE) {
                        setMediaSource(it)
                        // Starts from the position stored on the video rather than from zero.
                        seekTo(playbackPosition)
                        prepare()
                        // The listener is added only while preparing, which keeps repeated play
                        // calls from registering it twice.
                        addListener(this@BannerPlayer)
                    }
                }
                mPaused.update(byUser)
                mPlaying.update(true)
            }
        }
    }

    private fun release() {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}release player")
        }
        // The view is detached first so it no longer renders a player that is being released.
        view?.player = null
        view = null
        player?.stop()
        player?.release()
        player?.removeListener(this)
        player = null
        mPlaying.update(false)
    }

    /**
     * Returns 0 unless the state is READY; for example, a duration of 30000 ms at position 12000
     * ms gives 18000.
     */
    fun getRemainingTime(): Long {
        var remaining: Long = 0
        if (mPlaybackState.current() == Player.STATE_READY) {
            val duration = player?.duration ?: 0
            val elapsed = player?.currentPosition ?: 0
            remaining = duration.minus(elapsed)
        }
        return remaining
    }

    private fun detachLifecycleOwner() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    /**
     * Does nothing when the player has been released, and it leaves mPaused unchanged.
     */
    fun resume() {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.tag(), "${logger.prefix()}resume")
        }
        player?.run {
            playWhenReady = true
            mPlaying.update(true)
        }
    }
}
