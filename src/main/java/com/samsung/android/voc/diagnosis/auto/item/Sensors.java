/*
 * Verifies that each supported sensor among the accelerometer, barometer, light, gyroscope and
 * compass actually delivers a reading. The constructor records which of the five feature names the
 * device declares in the shared static SUPPORT_SENSORS map, and isSupportDevice reports whether
 * any of them is declared. check subscribes to one SensorEventObservable per supported sensor, one
 * at a time. Each observable registers a Listener with the SensorManager, and the Listener
 * unregisters itself when the stream disposes it, which happens after the first event or on
 * timeout.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.ArrayMap;
import android.util.Log;

import com.samsung.android.rewards.common.CommonLib;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("WeakerAccess")
public class Sensors implements AutoCheckup.Item {
    /**
     * Maps each Sensor type constant to the system feature name used to test whether the device
     * has that sensor.
     */
    private static final ArrayMap<Integer, String> CHECK_SENSORS = new ArrayMap<>(5);
    static {
        CHECK_SENSORS.put(Sensor.TYPE_ACCELEROMETER, "android.hardware.sensor.accelerometer"); //*가속계 센서 (측정단위:m/s^2)
        CHECK_SENSORS.put(Sensor.TYPE_PRESSURE, "android.hardware.sensor.barometer"); //*기압 센서 (측정단위:hPa)
        CHECK_SENSORS.put(Sensor.TYPE_LIGHT, "android.hardware.sensor.light"); //*광원 센서 (조도 센서) (측정단위:lx)
        CHECK_SENSORS.put(Sensor.TYPE_GYROSCOPE, "android.hardware.sensor.gyroscope"); //*회전속도계 센서(자이로 센서) (측정단위:rad/s)
        CHECK_SENSORS.put(Sensor.TYPE_MAGNETIC_FIELD, "android.hardware.sensor.compass");
    }

    /**
     * Static and filled by the constructor, so every instance shares it. Putting the same key
     * again only overwrites the entry, so building Sensors more than once adds no duplicates.
     */
    private static final ArrayMap<Integer, String> SUPPORT_SENSORS = new ArrayMap<>();
    private static TimeUnit TIME_OUT_UNIT = TimeUnit.SECONDS;
    /**
     * Each sensor gets up to 60 seconds to report, so a check over all five sensors can block for
     * up to five minutes.
     */
    private static int TIME_OUT = 60;

    @Override
    public boolean isSupportDevice(Context context) {
        PackageManager pm = context.getPackageManager();
        // True when at least one of the five features is declared; with none declared it returns
        // false.
        return Observable.fromIterable(CHECK_SENSORS.entrySet())
                .any(entry -> pm.hasSystemFeature(entry.getValue()))
                .blockingGet();
    }

    Sensors() {
        // The feature lookups here use the application context, not a context passed in by a
        // caller.
        PackageManager pm = CommonLib.getApplicationContext().getPackageManager();
        for (ArrayMap.Entry<Integer, String> entry : CHECK_SENSORS.entrySet()) {
            Integer key = entry.getKey();
            String value = entry.getValue();
            if (pm.hasSystemFeature(value)) {
                SUPPORT_SENSORS.put(key, value);
            }
        }
    }


    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.SENSORS;
    }

    @Override
    public boolean check(Context context) {

        PackageManager pm = context.getPackageManager();

        // all is true only when every sensor emitted a reading, and an empty SUPPORT_SENSORS map
        // gives true. blockingGet makes check synchronous: the calling thread waits while the work
        // runs on the io scheduler.
        return Observable.fromIterable(SUPPORT_SENSORS.entrySet())
                .subscribeOn(Schedulers.io())
                .filter(entry -> pm.hasSystemFeature(entry.getValue()))
                .flatMap(entry ->
                                new SensorEventObservable(context, entry.getKey())
                                        .take(1)
                                        .timeout(TIME_OUT, TIME_OUT_UNIT)
                                        .map(event -> true)
                                        .onErrorReturn(error -> {
                                            // Timeouts and other errors are logged and count as
                                            // one failed sensor instead of ending the whole check.
                                            Log.i("Auto:Sensor", "Got error", error);
                                            return false;
                                        })
                        ,
                        1)
                .all(res -> res)
                .blockingGet();
    }

    // 센서 이벤트를 방출하고, dispose 시 listener 등록을 해제
    private static class SensorEventObservable extends Observable<SensorEvent> {

        private Context context;
        private int sensorType;

        SensorEventObservable(Context context, int sensorType) {
            this.context = context;
            this.sensorType = sensorType;
        }

        @Override
        protected void subscribeActual(Observer<? super SensorEvent> observer) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

            Listener listener = new Listener(sensorManager, sensorType, observer);
            // onSubscribe runs before registration, so the downstream holds the Disposable before
            // any event can arrive and can cancel at once.
            observer.onSubscribe(listener);

            Log.i("Auto:Sensor", "check start : " + sensorType);
            // Registration is the last step; events then arrive through Listener.onSensorChanged.
            sensorManager.registerListener(listener, sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_NORMAL);
        }

        private static class Listener implements SensorEventListener, Disposable {

            /**
             * Set once by dispose. onSensorChanged checks it, so no event is passed on after the
             * stream has been cancelled.
             */
            private final AtomicBoolean disposed = new AtomicBoolean();
            private final SensorManager sensorManager;
            private final Sensor sensor;
            private final Observer<? super SensorEvent> observer;
            private int sensorType;

            Listener(SensorManager sensorManager, int sensorType, Observer<? super SensorEvent> observer) {
                this.sensorManager = sensorManager;
                this.observer = observer;
                this.sensorType = sensorType;
                // This is the same default sensor that subscribeActual registers, so dispose
                // unregisters exactly that sensor.
                sensor = sensorManager.getDefaultSensor(sensorType);
            }

            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                if (!disposed.get()) {
                    Log.i("Auto:Sensor", "sensor changed : " + sensorType);
                    // Only onNext is ever sent. The stream never completes by itself and relies on
                    // take(1) or timeout downstream to end it.
                    observer.onNext(sensorEvent);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }

            @Override
            public void dispose() {
                // compareAndSet lets only the first dispose call unregister, so if take and
                // timeout both dispose the same Listener, it is unregistered once.
                if (disposed.compareAndSet(false, true)) {
                    sensorManager.unregisterListener(this, sensor);
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        }
    }
}
