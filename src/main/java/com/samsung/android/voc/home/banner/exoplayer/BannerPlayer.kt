/*
 * Wraps one ExoPlayer instance for a banner video and exposes its state through LiveData.
 * bindPlayerView builds the player if needed and attaches it to a view, and it must run before
 * play or startAutoPlay, both of which return early without a bound view. play gives the player
 * its source, seeks and prepares it only when the player is idle, then registers this object as
 * the player's listener. The player is released by stop, by onStop of the view's lifecycle owner,
 * or when playback ends, and after that it must be bound again before it can play. Track, state
 * and error callbacks feed hasAudio, playState and playerException.
 */
package com.samsung.android.voc.home.banner.exoplayer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.banner.video.BannerVideo
import kotlin.LazyThreadSafetyMode

class BannerPlayer(
    private val context: Context = appContext(),
    private var video: BannerVideo, // can update
    private val helper: ActivePlayerHelper? = null,
    val playerId: Long,
    ) : DefaultLifecycleObserver, Player.EventListener {

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            setTag("BannerPlayer[$playerId]")
        }
    }

    /**
     * Only onPlaybackStateChanged posts to this. Because postValue delivers later on the main
     * thread, reading value can lag behind the player's real state.
     */
    private val _playState = MutableLiveData(Player.STATE_IDLE)
    val playState : LiveData<Int> = _playState

    private val isReady : LiveData<Boolean> = playState.map {
        it == Player.STATE_READY
    }

    /**
     * Starts muted. bindPlayerView then applies video.muteState to a newly built player, and play
     * forces mute again.
     */
    private val _isMute = MutableLiveData(true) // default mute
    val isMute : LiveData<Boolean> = _isMute

    private val _isPlaying = MutableLiveData(false)
    val isPlaying : LiveData<Boolean> = _isPlaying

    private val _hasAudio = MutableLiveData(false)
    val hasAudio : LiveData<Boolean> = _hasAudio

    private val _byUser = MutableLiveData(false)
    val byUser : LiveData<Boolean> = _byUser

    private val _playerException = MutableLiveData<Exception>()
    val playerException : LiveData<Exception> = _playerException

    /**
     * This is null until bindPlayerView runs and null again after releasePlayer. Every use goes
     * through ?., so calls made on a released player change no playback but still post their
     * LiveData values.
     */
    private var simplePlayer: SimpleExoPlayer? = null

    private var playerView: PlayerView? = null

    private var lifecycleOwner: LifecycleOwner? = null

    private val mediaSource: MediaSourceFactory by lazy {
        MediaSourceFactory(context)
    }

    override fun toString(): String {
        return "BannerPlayer-$playerId"
    }

    override fun onStop(owner: LifecycleOwner) {
        logger.d("onStop")
        releasePlayer()
    }

    fun bindPlayerView(_playerView: PlayerView) {
        logger.d("bind player view - $_playerView")
        // An existing player is reused when a view is bound again, so a new instance is built only
        // after releasePlayer.
        if (simplePlayer == null) {
            simplePlayer = SimpleExoPlayer.Builder(context).build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                if (video.muteState) muteOn() else muteOff()
            }
        }
        // 바인딩을 해준다
        playerView = _playerView
        playerView?.player = simplePlayer
        // player view 의 LifecycleOwner 찾아서 리스너 등록한다
        _playerView.context.let { playerContext ->
            if (playerContext is LifecycleOwner) {
                // The view's context is observed only when it is itself a LifecycleOwner.
                // Otherwise nothing calls onStop here, and the player stays alive until stop or
                // the end of playback.
                addLifeCycleObserver(playerContext)
            }
        }
        helper?.setActivePlayer(this)
    }

    fun startAutoPlay() {
        logger.d("startAutoPlay")

        // startAutoPlay always passes byUser as false.
        if (playerView == null) {
            logger.e("player view is null")
            return
        }
        play(false)
    }

    fun play(byUser: Boolean) {
        logger.d("play- byUser[$byUser]")
        logger.d(video)
        logger.d(BannerVideo.toStatusString(video))
        if (playerView==null) {
            logger.e("auto play but no player view")
            return
        }

        val mediaSource = createMediaSource(video.videoUrl)

        // Mute is forced on every play call, whatever video.muteState or an earlier muteOff set.
        muteOn()

        simplePlayer?.apply {
            video.playState = true
            playWhenReady = true
            // A player that is already prepared continues from where it was paused.
            if (playbackState == Player.STATE_IDLE) {
                // Only an idle player gets a source and a seek. For example, a playbackPosition of
                // 12000 starts playback 12 seconds in. The listener is added together with
                // prepare, so callbacks begin from this preparation.
                setMediaSource(mediaSource)
                seekTo(video.playbackPosition)
                prepare()
                addListener(this@BannerPlayer)
            }
        }
        _byUser.postValue(byUser)
        _isPlaying.postValue(true)
    }

    /**
     * @param byUser whether the pause was requested by the user
     */
    fun pause(byUser: Boolean) {
        logger.d("pause")
        simplePlayer?.playWhenReady = false

        _byUser.postValue(byUser)
        _isPlaying.postValue(false)
    }

    fun resume() {
        logger.d("resume")
        // Unlike play, this does not check for a view and does not prepare. On an idle player it
        // only sets playWhenReady.
        simplePlayer?.apply {
            playWhenReady = true
            _isPlaying.postValue(true)
        }
    }

    fun stop() {
        logger.d("stop")
        simplePlayer?.playWhenReady = false
        _isPlaying.postValue(false)
        releasePlayer()
    }

    fun muteOn() {
        // 볼륨을 0으로 설정해서 mute!
        simplePlayer?.volume = 0f
        _isMute.postValue(true)
    }

    fun muteOff() {
        // 볼륨을 1로 설정해서 unmute!
        simplePlayer?.volume = 1f
        _isMute.postValue(false)
    }

    /**
     * Returns 0 unless the last delivered state is READY. For example, a duration of 30000 and a
     * position of 12000 give 18000 ms remaining.
     */
    fun remain(): Long {
        var duration = 0L
        var position = 0L
        if (_playState.value == Player.STATE_READY) {
            duration = simplePlayer?.duration ?: 0
            position = simplePlayer?.currentPosition ?: 0
        }
        return duration - position
    }


    private fun releasePlayer() {
        logger.d("release player")
        // The view is detached first. After this, playerView is null, so play and startAutoPlay
        // return early until bindPlayerView runs again. The lifecycle observer stays registered.
        playerView?.player = null
        playerView = null

        simplePlayer?.run {
            stop()
            release()
            removeListener(this@BannerPlayer)
        }

        simplePlayer = null

        _isPlaying.postValue(false)
    }

    private fun createMediaSource(source: String): ProgressiveMediaSource {
        return mediaSource.toMediaSource(source)
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // Checks every format in every track group and stops at the first sample MIME type
        // containing "audio", for example audio/mp4a-latm. A video-only stream posts false.
        var hasAudio = false
        // 오디오 트랙이 존재하는지 확인
        if (!trackGroups.isEmpty) {
            run breaking@ {
                for (i in 0 until trackGroups.length) {
                    val trackGroup = trackGroups[i]
                    for (j in 0 until trackGroup.length) {
                        val sampleMimeType = trackGroup.getFormat(j).sampleMimeType
                        if (sampleMimeType != null && sampleMimeType.contains(MimeTypes.BASE_TYPE_AUDIO)) {
                            hasAudio = true
                            return@breaking
                        }
                    }
                }
            }
        }

        _hasAudio.postValue(hasAudio)
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)

        val stringState = when (state) {
            Player.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING"
            Player.STATE_ENDED -> {
                // When playback ends, the player is rewound and released, so the banner must be
                // bound again to replay. releasePlayer posts isPlaying as false, and ENDED is
                // still posted to playState below.
                simplePlayer?.seekTo(0)
                releasePlayer()
                "ExoPlayer.STATE_ENDED"
            }
            Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE"
            Player.STATE_READY -> "ExoPlayer.STATE_READY"
            else -> "UnKnown state"
        }

        _playState.postValue(state)

        logger.i(" onPlaybackStateChanged [$stringState[$state]]")
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        logger.i("onPlayerError $error.stackTrace")
        _playerException.postValue(error)
    }

    private fun addLifeCycleObserver(lifeCycleOwner: LifecycleOwner?) {
        // Any previous owner's registration is removed first, so the player observes only one
        // lifecycle at a time.
        removeLifeCycleObserver()
        lifecycleOwner = lifeCycleOwner
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    private fun removeLifeCycleObserver() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

}
