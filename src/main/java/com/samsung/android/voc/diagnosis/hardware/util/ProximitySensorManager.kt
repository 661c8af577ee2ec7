/*
 * Turns the proximity sensor into a one-shot Single. startRecognition registers a listener and
 * launches a timeout coroutine in the caller's scope, and whichever fires first calls stop and
 * then emits. stop unregisters the listener and cancels the job. listener and timeoutJob are the
 * shared state, so every new start first stops any earlier run.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.samsung.android.voc.common.context.ContextProvider

import io.reactivex.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Watches the proximity sensor for something coming near. Building it throws on a device without
 * the sensor.
 */
class ProximitySensorManager(val processTime: Long) {
    /**
     * The sensor service comes from the application context, so the manager holds no activity.
     */
    private val sensorManager: SensorManager =
        ContextProvider.getApplicationContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor: Sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        ?: throw IllegalStateException("no proximity sensor")
    private var listener: SensorEventListener? = null
    private var timeoutJob: Job? = null

    /**
     * Emits true once the sensor reads near within timeoutMillis, else false when the time is up.
     */
    fun startRecognition(scope: CoroutineScope, timeoutMillis: Long): Single<Boolean> = Single.create { emitter ->
        stop()
        val sensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Near means a reading below the sensor's maximum range. For example, with a 5 cm
                // range a reading of 0 is near and 5 is far.
                if (event.values[0] < sensor.maximumRange) {
                    // stop runs first, so the timeout job is cancelled and this listener gets no
                    // more readings.
                    stop()
                    emitter.onSuccess(true)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            }
        }
        listener = sensorListener
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        timeoutJob = scope.launch {
            delay(timeoutMillis)
            // Stopping here unregisters the listener, so no near reading can arrive after false
            // has been emitted.
            stop()
            emitter.onSuccess(false)
        }
    }

    fun stop() {
        listener?.let { sensorManager.unregisterListener(it) }
        listener = null
        timeoutJob?.cancel()
        timeoutJob = null
    }
}
