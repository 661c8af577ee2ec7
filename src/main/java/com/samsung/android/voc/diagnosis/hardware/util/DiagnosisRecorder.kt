/*
 * Wraps a MediaRecorder and a MediaPlayer around one cache file: startRecord writes to it and
 * stops itself after a fixed delay, playSound reads it back, and release frees both and deletes
 * the file. At most one recorder and one player exist at a time, because each start first tears
 * down the previous one. The shared main-thread handler carries the timed stop.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.MicrophoneInfo
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

/**
 * Records a few seconds from the chosen mic ("bottom", "back" or "any") into the cache and plays
 * the recording back; each finished step calls its callback on the main thread.
 */
class DiagnosisRecorder(private val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val file = File(context.cacheDir, "diagnosis_record.3gp")
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null

    fun hasMultiMic(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return try {
            // True only when more than one microphone reports the main-body location; for example,
            // two such mics give a count of 2.
            audioManager.microphones.count { it.location == MicrophoneInfo.LOCATION_MAINBODY } > 1
        } catch (e: IOException) {
            false
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun startRecord(micType: String = "any", onFinished: () -> Unit) {
        stopRecord()
        // Only "back" selects the camcorder source; "bottom", "any" or any other value uses MIC.
        val source = if (micType == "back") MediaRecorder.AudioSource.CAMCORDER else MediaRecorder.AudioSource.MIC
        val mediaRecorder = MediaRecorder()
        recorder = mediaRecorder
        mediaRecorder.setAudioSource(source)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        mediaRecorder.setOutputFile(file.absolutePath)
        mediaRecorder.prepare()
        mediaRecorder.start()
        // Three seconds later the recorder is stopped and released before onFinished runs.
        handler.postDelayed({
            stopRecord()
            onFinished()
        }, RECORD_TIME_MS)
    }

    fun stopRecord() {
        // Removing all handler messages cancels a pending timed stop, so after a manual stop or a
        // restart the earlier onFinished is never called.
        handler.removeCallbacksAndMessages(null)
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // stop() throws when nothing was recorded yet.
            }
            it.release()
        }
        recorder = null
    }

    fun playSound(onFinished: () -> Unit) {
        stopSound()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(file.absolutePath)
            mediaPlayer.setOnCompletionListener {
                stopSound()
                onFinished()
            }
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            // A recording that cannot be read still reports completion, so callers carry on as if
            // playback had ended.
            stopSound()
            onFinished()
        }
    }

    fun stopSound() {
        player?.release()
        player = null
    }

    fun release() {
        stopSound()
        stopRecord()
        file.delete()
    }

    companion object {
        private const val RECORD_TIME_MS = 3000L
    }
}
