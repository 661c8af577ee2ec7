/*
 * Plays a test tone and measures how loud it arrives at the main and then the sub microphone,
 * reporting whether each reached a fixed level. startTest launches a coroutine that calls runTest,
 * which keeps the tone playing while measureRmsDefault runs for mic type 2000 and then 2001. Each
 * measurement goes through measureRmsWithRecord, which switches the device audio parameters into
 * factory mic-test mode, records stereo PCM and averages the per-read levels that measureRms
 * derives through regulatorizePcm. Those audio parameters are shared device state, so every path
 * out of a measurement sets them back to off.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.diagnosis.hardware.DiagnosisLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MicAutomationVerification {
    companion object {
        /**
         * Counts the input devices of built-in microphone type; more than one gives true.
         * startTest only logs the result, and no branch depends on it.
         */
        @SuppressLint("ObsoleteSdkInt")
        private fun hasMultipleMics(context: Context): Boolean {
            val audioManager: AudioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).count {
                it.type == AudioDeviceInfo.TYPE_BUILTIN_MIC
            } > 1
        }

        /**
         * Kept at runtime and placed on the Int parameters that carry the numeric mic codes
         * matched below.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class MicType

        /**
         * Turns normalized samples into a level offset by 100. Silence gives a sum of 0, so the
         * level is -90, and -89.5 truncates toward zero to -89, which returns 11. One sample of
         * 0.5 with size 4 gives sqrt(0.25/4/2)≈0.177, 20·log10 ≈ -15.05, +3 = -12.05, then -11.55
         * truncates to -11, which returns 89.
         */
        fun regulatorizePcm(data: DoubleArray, size: Int): Short {
            // only the first quarter of the samples carries data for this channel
            val sum = data.take(size / 4).sumOf { it.pow(2) }
            // The sum is divided by the full byte count size and by 2, not by the number of
            // samples that were summed.
            val regulatorized = if (sum == 0.0) -90.0 else 20 * log10(sqrt(sum / size / 2)) + 3
            val zeroPoint = 100
            // Adding 0.5 and then calling toInt truncates toward zero, so negative levels round up
            // rather than to the nearest value.
            val db = (regulatorized / 1).plus(0.5).toInt().toShort().plus(zeroPoint).toShort()
            return db
        }
    }

    /**
     * Reads count + period buffers and keeps one level per read for the channel that micType
     * selects. With the defaults of 7 and 10 that is 17 reads, and only the last 10 are kept.
     */
    private suspend fun measureRms(
        @MicType micType: Int,
        audioRecord: AudioRecord,
        bufferSize: Int,
        count: Int,
        period: Int,
        stopEvent: AtomicBoolean
    ): List<Short> {
        val buffer: ByteArray = ByteArray(bufferSize)
        val rmsValues = mutableListOf<Short>()

        // A set stopEvent ends the loop at the start of the next iteration and returns the levels
        // gathered so far.
        repeat(count + period) { loop ->
            if (stopEvent.get()) return rmsValues
            // Waits in 50 ms steps until the recorder reports that it is recording. It then waits
            // a further 200 ms before each read, so each iteration takes at least 200 ms.
            while (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                delay(50)
            }
            delay(200)
            val size = audioRecord.read(buffer, 0, bufferSize)
            val leftChannelData: DoubleArray = DoubleArray(size)
            val rightChannelData: DoubleArray = DoubleArray(size)
            val shortBuffer = ShortArray(size / 2)

            // Builds 16-bit little-endian samples from byte pairs: the low byte is masked to
            // 0..255 and the high byte keeps its sign.
            for (i in 0 until size step 2) {
                val left: Int = buffer[i].toInt() and 0xFF
                val right: Int = buffer[i + 1].toInt() shl 8
                shortBuffer[i / 2] = (left or right).toShort()
            }

            // The stereo samples are interleaved, so each frame of 4 bytes holds a left sample at
            // an even index and a right sample at the following odd index. Dividing by 32768
            // scales them to -1..1.
            for (i in 0 until size / 4) {
                leftChannelData[i] = shortBuffer[i * 2] / 32768.0
                rightChannelData[i] = shortBuffer[i * 2 + 1] / 32768.0
            }

            val normalizedPcm =
                shortArrayOf(
                    regulatorizePcm(leftChannelData, size),
                    regulatorizePcm(rightChannelData, size)
                )

            // the first `count` readings are skipped
            if (loop >= count) {
                // Types 2000, 2003 and 2019 use the left channel, and 2001 and 2005 use the right.
                // Any other type adds nothing, so the list comes back empty.
                when (micType) {
                    2000, 2003, 2019 -> {
                        rmsValues.add(normalizedPcm[0])
                        SCareLog.i(
                            "AutomationMicVerification",
                            "# try:$loop - ${normalizedPcm[0]}"
                        )
                    }

                    2001, 2005 -> {
                        rmsValues.add(normalizedPcm[1])
                        SCareLog.i(
                            "AutomationMicVerification",
                            "# try:$loop - ${normalizedPcm[1]}"
                        )
                    }
                }
            }
        }

        return rmsValues
    }

    /**
     * Unless micType is 2019, this turns factory mic-check mode on, selects the mic and routes
     * output to the speaker. It then records and returns the average level. Any type outside
     * 2000–2005, other than 2019, throws IllegalArgumentException after check mode was already
     * turned on.
     */
    private suspend fun measureRmsWithRecord(
        context: Context,
        @MicType micType: Int,
        count: Int,
        period: Int,
        stopEvent: AtomicBoolean
    ): Int {
        val audioManager: AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // initialize microphone and speaker setting
        if (micType != 2019) {
            audioManager.setParameters("factory_test_mic_check=on")
            when (micType) {
                2000 -> {
                    audioManager.setParameters("factory_test_mic_check=main") // main microphone
                }

                2001 -> {
                    audioManager.setParameters("factory_test_mic_check=sub") // sub microphone
                }

                2002 -> {
                    audioManager.setParameters("factory_test_mic_check=2mic")
                }

                2003 -> {
                    audioManager.setParameters("factory_test_mic_check=mic3")
                }

                2004 -> {
                    audioManager.setParameters("factory_test_mic_check=spk_mic1")
                }

                2005 -> {
                    audioManager.setParameters("factory_test_mic_check=mic4")
                }

                else -> throw IllegalArgumentException("Unknown micType :$micType")
            }
            audioManager.setParameters("factory_test_route=spk")
        }

        val sampleRate = 48000
        val channel = AudioFormat.CHANNEL_IN_STEREO
        val format = AudioFormat.ENCODING_PCM_16BIT
        // The buffer is five times the minimum for 48 kHz stereo 16-bit recording, and each read
        // in measureRms uses the whole buffer.
        val minBufferSize: Int = AudioRecord.getMinBufferSize(sampleRate, channel, format) * 5

        val audioSource = MediaRecorder.AudioSource.CAMCORDER
        // When permission is missing, the parameters are reset and an IllegalStateException is
        // thrown, which startTest turns into a (0, 0) result.
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val audioRecord: AudioRecord = AudioRecord(
                audioSource, sampleRate, channel, format, minBufferSize
            )

            try {
                SCareLog.i("AutomationMicVerification", "startRecording() to measure rms values")
                audioRecord.startRecording()
                // A recorder that fails to start stays stopped without throwing.
                if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                    throw IllegalStateException("Recording did not start")
                }
            } catch (ex: IllegalStateException) {
                SCareLog.e("AutomationMicVerification", "measureRmsWithRecord startRecording failed - $ex")
                audioRecord.release()
                audioManager.setParameters("factory_test_mic_check=off")
                audioManager.setParameters("factory_test_route=off")
                throw ex
            }

            // The finally block stops and releases the recorder and resets the parameters even
            // when measureRms throws or is cancelled.
            val pcmArray: List<Short> = try {
                measureRms(micType, audioRecord, minBufferSize, count, period, stopEvent)
            } finally {
                audioRecord.stop()
                audioRecord.release()

                // reset microphone and speaker setting
                audioManager.setParameters("factory_test_mic_check=off")
                audioManager.setParameters("factory_test_route=off")
            }
            // An empty list averages to NaN, and NaN.toInt() is 0.
            pcmArray.average().toInt().also { rms ->
                DiagnosisLogger.logValue( rms, "Rms value:", "AutomationMicVerification")
            }
        } else {
            audioManager.setParameters("factory_test_mic_check=off")
            audioManager.setParameters("factory_test_route=off")
            throw IllegalStateException("Record audio permission is not granted")
        }
    }

    /**
     * Uses 7 discarded reads, 10 kept reads and a stop flag that is never set.
     */
    private suspend fun measureRmsDefault(
        context: Context,
        @MicType micType: Int
    ): Int {
        return measureRmsWithRecord(
            context,
            micType,
            7,
            10,
            AtomicBoolean(false)
        )
    }

    /**
     * The tone is started once, before both measurements, and it is stopped and released in
     * finally whether or not a measurement throws.
     */
    private suspend fun runTest(
        context: Context
    ): Pair<Int, Int> {
        val mediaPlayer: MediaPlayer = MediaPlayer.create(context, R.raw.mic_check_tone)
        // Playing the sound event with volume level 80%
        mediaPlayer.setVolume(0.8f, 0.8f)
        mediaPlayer.isLooping = false
        mediaPlayer.start()
        return try {
            delay(100)

            val mainResult = measureRmsDefault(context, 2000)
            delay(100)
            val subResult = measureRmsDefault(context, 2001)
            Pair(mainResult, subResult)
        } finally {
            mediaPlayer.stop()
            mediaPlayer.release()
        }
    }

    fun startTest(context: Context, scope: CoroutineScope, callback: (Pair<Boolean, Boolean>) -> Unit) {
        scope.launch {
            val multiMic = hasMultipleMics(context)
            SCareLog.i(
                "AutomationMicVerification",
                "Mic verification test started; multi-mic:$multiMic"
            )
            // Cancellation is rethrown so the coroutine ends without calling the callback. Only
            // IllegalStateException is mapped to a (0, 0) result.
            val result = try {
                runTest(context)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: IllegalStateException) {
                SCareLog.e("AutomationMicVerification", "Mic verification test failed - $ex")
                Pair(0, 0)
            }
            result.also { (main, sub) ->
                val pair = (main >= 20) to (sub >= 20)
                callback(pair)
            }
        }
    }
}
