/*
 * Detects a shake from accelerometer readings sampled at most once every 1500 ms. When the change
 * since the previous sample, scaled by elapsed time, reaches 30, it vibrates if a vibrator is set
 * and calls shakeListener, which must be set beforehand.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * 摇一摇传感器管理
 */
public class SensorManagerHelper implements SensorEventListener {


    public final Context context;
    public SensorManager sensorManager;
    public Vibrator vibrator;
    public ShakeListener shakeListener;

    public float lastX;
    public float lastY;
    public float lastZ;
    public long lastShakeTime;
    //加速度门限
    private final static float SPEED = 30;
    //间隔震动判断时间
    private final static int INTERVAL = 1500;

    public SensorManagerHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //当传感器Accelerometer检测到的数据为变化时
        Sensor sensor = event.sensor;

        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            //现在时间
            long now = System.currentTimeMillis();
            long interval = now - lastShakeTime;
            if (interval < INTERVAL) {
                return;
            }
            // Updated on every sample, not only on shakes.
            lastShakeTime = now;
            float[] xyz = event.values;
            float x = xyz[0];
            float y = xyz[1];
            float z = xyz[2];
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            // Example: deltas 3, 4, 0 give magnitude 5, and 5 / 1500 × 10000 ≈ 33.3 reaches 30.
            // The first reading runs against zeros over the time since the epoch and cannot reach
            // it.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000;
            if (speed >= SPEED) {
                if (vibrator != null) {
                    // Vibrates 500 ms, pauses 1000 ms, vibrates 500 ms, once.
                    vibrator.vibrate(new long[]{0, 500, 1000, 500}, -1);
                }
                shakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    public interface ShakeListener {
        void onShake();
    }
}
