package com.samsung.android.voc.diagnosis.hardware.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import kotlin.math.PI
import kotlin.math.sin

/**
 * Plays a looping sample tone for the speaker and headphone tests. The first argument of playSound
 * picks the output: the speaker test passes 1 (call speaker) or 2 (media speaker), the headphone
 * test passes the connected device's AudioDeviceInfo type (or -1), which the tone is routed to
 * when that device is present.
 */
class DiagnosisSampleTrack(private val context: Context) {
    private var track: AudioTrack? = null

    @JvmOverloads
    fun playSound(output: Int, usageType: AttributeUsageType = AttributeUsageType.MEDIA_USAGE) {
        stopSound()
        val usage = if (usageType == AttributeUsageType.CALL_USAGE) {
            AudioAttributes.USAGE_VOICE_COMMUNICATION
        } else {
            AudioAttributes.USAGE_MEDIA
        }
        val samples = ShortArray(SAMPLE_RATE)
        for (i in samples.indices) {
            samples[i] = (sin(2 * PI * TONE_HZ * i / SAMPLE_RATE) * Short.MAX_VALUE / 2).toInt().toShort()
        }
        val audioTrack = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(SAMPLE_RATE)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            )
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(samples.size * 2)
            .build()
        track = audioTrack
        audioTrack.write(samples, 0, samples.size)
        audioTrack.setLoopPoints(0, samples.size, -1)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .firstOrNull { it.type == output || (output == 1 && it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) || (output == 2 && it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) }
            ?.let { audioTrack.setPreferredDevice(it) }
        audioTrack.play()
    }

    fun stopSound() {
        track?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                // Not playing.
            }
            it.release()
        }
        track = null
    }

    fun release() {
        stopSound()
    }

    companion object {
        private const val SAMPLE_RATE = 44100
        private const val TONE_HZ = 1000
    }
}
