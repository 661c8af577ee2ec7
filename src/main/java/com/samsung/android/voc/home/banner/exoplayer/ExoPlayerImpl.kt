/*
 * Wraps one ExoPlayer instance for a banner video and exposes its state as LiveData. Construction
 * builds the player. start() then loads the saved media, position, mute and play flag from the
 * BannerVideo. play(), pause() and stop() drive the player and copy position and mute back into
 * the video through saveVideoStatus(). The class listens to its own player, so track and state
 * callbacks update hasAudio and playState. Reaching the end rewinds, saves and releases the
 * player; stop() clears it, and a later start() builds a fresh one.
 */
package com.samsung.android.voc.home.banner.exoplayer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.banner.video.BannerVideo
import com.samsung.android.voc.home.banner.video.update

class ExoPlayerImpl(private val context: Context, video: BannerVideo, private val key: Long) :
    Player.EventListener {
    companion object {
        private const val TAG = "Exo-ExoPlayerImpl"
    }

    private var currentWindow = 0
    /**
     * Holds the saved playback status; it is read when preparing and rewritten on play, pause,
     * release and end.
     */
    var video: BannerVideo = video

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            setTag("$TAG [$key]}")
        }
    }

    /**
     * Written with setValue, so creation and release must run on the main thread; null means there
     * is no live player.
     */
    private val _player = MutableLiveData<SimpleExoPlayer>()
    val player: LiveData<SimpleExoPlayer> = _player

    fun getPlayerId(): Long {
        return key
    }

    /**
     * Mirrors the last state reported to onPlaybackStateChanged; remain() only computes a value
     * while this is STATE_READY.
     */
    private val _playState = MutableLiveData<Int>(Player.STATE_IDLE)
    val playState: LiveData<Int> = _playState

    val isReady: LiveData<Boolean> = Transformations.map(playState) {
        it == Player.STATE_READY
    }

    private val _isMute = MutableLiveData<Boolean>(true)
    val isMute: LiveData<Boolean> get() = _isMute

    private val _isPlaying = MutableLiveData<Boolean>(false)
    /**
     * distinctUntilChanged stops repeated posts of the same flag, for example from pause()
     * followed by stop(), from notifying observers twice.
     */
    val isPlaying: LiveData<Boolean> = Transformations.distinctUntilChanged(_isPlaying)

    private val _hasAudio = MutableLiveData<Boolean>(false)
    val hasAudio: LiveData<Boolean> get() = _hasAudio

    private val _byUser = MutableLiveData<Boolean>(false)
    val byUser: LiveData<Boolean> get() = _byUser


    /**
     * Builds a player only when none exists, so the init block followed by start() does not stack
     * two players, while start() after stop() makes a new one.
     */
    private fun createExoPlayer() {
        if (_player.value == null) {
            logger.d("create")
            _player.value = SimpleExoPlayer.Builder(context).build()
        }
    }

    fun start() {
        logger.d("start ")
        logger.d("$video")
        logger.d(BannerVideo.toStatusString(video))
        initializePlayer()
    }

    fun play(byUser: Boolean) {
        logger.d("play ")
        _player.value?.apply {
            // Inside apply this reads the player's own isPlaying, so an already playing player
            // skips the save and leaves byUser unchanged.
            if (isPlaying) return
            saveVideoStatus()
            play()
            _byUser.postValue(byUser)
            _isPlaying.postValue(true)
        }
    }

    fun pause(byUser: Boolean) {
        logger.d("pause")
        _player.value?.apply {
            if (!isPlaying) return
            pause()
            _byUser.postValue(byUser)
            saveVideoStatus()
            logger.d("pause position [${video.playbackPosition}] player - [${_player.value?.currentPosition}]")
            _isPlaying.postValue(false)
        }
    }

    fun stop() {
        logger.d("stop")
        releasePlayer()
    }

    fun muteOn() {
        _player.value?.volume = 0f
        _isMute.postValue(true)
    }

    fun muteOff() {
        _player.value?.volume = 1f
        _isMute.postValue(false)
    }

    /**
     * Time left in milliseconds as duration minus position, e.g. 30000 - 12000 gives 18000;
     * outside STATE_READY the result is 0.
     */
    fun remain(): Long {
        var duration = 0L
        if (_playState.value == Player.STATE_READY) {
            duration = (_player.value?.duration ?: 0L) - (_player.value?.currentPosition ?: 0L)
        }
        return duration
    }

    private fun initializePlayer() {
        logger.d("initializePlayer")
        createExoPlayer()
        prepare()
    }

    private fun prepare() {
        logger.d(" video : [$video]")
        val mediaSource = createMediaSource(video.videoUrl)
        _player.value?.apply {
            addListener(this@ExoPlayerImpl)
            // Listener, play flag, repeat mode and volume are set before the source is attached
            // and seeked to the saved position, and prepare() comes last so loading starts at that
            // point.
            playWhenReady = video.playState
            repeatMode = Player.REPEAT_MODE_OFF
            if (video.muteState) muteOn() else muteOff()
            setMediaSource(mediaSource)
            seekTo(video.playbackPosition)
            prepare()
        }
        // Posted from the saved flag rather than read from the player, because the player has not
        // started yet.
        _isPlaying.postValue(video.playState)
    }

    /**
     * Copies position and mute into the video and persists it via update(); playState is written
     * as false in every case, including the call just before play().
     */
    private fun saveVideoStatus() {
        video.run {
            playState = false
            muteState = _isMute.value ?: true
            playbackPosition = _player.value?.currentPosition ?: 0L
            update(this)
        }
        logger.d(BannerVideo.toStatusString(video))
    }

    private fun releasePlayer() {
        logger.d("releasePlayer")
        _player.value?.apply {
            saveVideoStatus()
            currentWindow = currentWindowIndex
            _byUser.postValue(false)
            _isPlaying.postValue(false)
            stop()
            removeListener(this@ExoPlayerImpl)
            release()
        }
        // Cleared after release so that play, pause, mute and remain do nothing until start()
        // creates a new player.
        _player.value = null
    }

    private val mediaSource: MediaSourceFactory by lazy {
        MediaSourceFactory(context)
    }

    init {
        createExoPlayer()
    }

    private fun createMediaSource(url: String): ProgressiveMediaSource {
        return mediaSource.toMediaSource(url)
    }

    /**
     * Sets hasAudio when any format's sample MIME type contains "audio", such as audio/mp4a-latm;
     * both loops stop at the first match, and an empty array gives false.
     */
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        var isThereOneAudio = false
        if (!trackGroups.isEmpty) {
            for (i in 0 until trackGroups.length) {
                val trackGroup: TrackGroup = trackGroups[i]
                for (j in 0 until trackGroup.length) {
                    val mimeType = trackGroup.getFormat(j).sampleMimeType
                    if (mimeType != null && mimeType.contains("audio")) {
                        isThereOneAudio = true
                        break
                    }
                }
                if (isThereOneAudio) break
            }
        }
        _hasAudio.postValue(isThereOneAudio)
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        val stateString: String = when (state) {
            Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE"
            Player.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING"
            Player.STATE_READY -> "ExoPlayer.STATE_READY"
            // The player is rewound to 0 before saving, so the stored position is the start; it is
            // then released, and the ENDED state is still posted afterwards.
            Player.STATE_ENDED -> {
                _player.value?.seekTo(0L)
                saveVideoStatus()
                releasePlayer()
                "ExoPlayer.STATE_ENDED"
            }
            else -> "UnKnown state"
        }
        logger.i(" onPlaybackStateChanged [$stateString[$state]]")
        _playState.postValue(state)
    }
}
