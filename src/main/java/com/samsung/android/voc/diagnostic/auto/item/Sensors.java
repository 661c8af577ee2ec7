/*
 * Verifies that the accelerometer, barometer, light, gyroscope and compass each deliver at least
 * one reading. isSupportDevice accepts only devices that declare all five features. check then
 * subscribes to each declared sensor in turn and waits up to 60 seconds for a first event. Each
 * wait is wrapped in SensorEventObservable, whose Listener registers with SensorManager on
 * subscribe and unregisters when the stream disposes it. Both methods block the calling thread
 * until their stream completes.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.ArrayMap;

import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class Sensors implements AutoCheckup.Item {
	/**
	 * Maps each sensor type to the PackageManager feature string that the device must declare for
	 * that sensor.
	 */
	private static final ArrayMap<Integer, String> SUPPORT_SENSORS = new ArrayMap<>(5);
	private static TimeUnit TIME_OUT_UNIT = TimeUnit.SECONDS;
	private static int TIME_OUT = 60;

	static {
		SUPPORT_SENSORS.put(Sensor.TYPE_ACCELEROMETER, PackageManager.FEATURE_SENSOR_ACCELEROMETER);
		SUPPORT_SENSORS.put(Sensor.TYPE_PRESSURE, PackageManager.FEATURE_SENSOR_BAROMETER);
		SUPPORT_SENSORS.put(Sensor.TYPE_LIGHT, PackageManager.FEATURE_SENSOR_LIGHT);
		SUPPORT_SENSORS.put(Sensor.TYPE_GYROSCOPE, PackageManager.FEATURE_SENSOR_GYROSCOPE);
		SUPPORT_SENSORS.put(Sensor.TYPE_MAGNETIC_FIELD, PackageManager.FEATURE_SENSOR_COMPASS);
	}

	@Override
	public AutoCheckup.ItemType getType() {
		return AutoCheckup.ItemType.SENSORS;
	}

	@Override
	public boolean isSupportDevice(Context context) {
		PackageManager packageManager = context.getPackageManager();
		return Observable.fromIterable(SUPPORT_SENSORS.entrySet())
				.all(entry -> packageManager.hasSystemFeature(entry.getValue()))// only support device which has all sensors
				.blockingGet();
	}

	@Override
	public boolean check(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// flatMap with max concurrency 1 subscribes to the sensors one after another, so the worst
		// case is 5 × 60 = 300 seconds. take(1) completes on the first event and disposes the
		// listener. A timeout or any other error becomes false. all() yields true only if every
		// declared sensor emitted, or if none were declared.
		return Observable.fromIterable(SUPPORT_SENSORS.entrySet())
				.subscribeOn(Schedulers.io())
				.filter(entry -> packageManager.hasSystemFeature(entry.getValue()))
				.flatMap(entry -> new SensorEventObservable(context, entry.getKey())
						.take(1)
						.timeout(TIME_OUT, TIME_OUT_UNIT)
						.map(event -> true)
						.onErrorReturn(e -> {
							SCareLog.d("Auto:Sensor", "Got error", e);
							return false;
						}), 1)// to support one by one basis
				.all(it -> it)
				.blockingGet();
	}

	/**
	 * Cold Observable: each subscription registers a fresh listener for the sensor type it was
	 * built with.
	 */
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
			// The observer receives the Disposable before registration, as Rx requires onSubscribe
			// before any onNext. This also lets take or timeout unregister the listener.
			observer.onSubscribe(listener);
			SCareLog.d("Auto:Sensor", "check start : " + sensorType);
			sensorManager.registerListener(listener, sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_NORMAL);
		}

		/**
		 * Serves as both the sensor callback and the Disposable. The atomic flag makes disposal
		 * happen once and stops event delivery after it.
		 */
		private static class Listener implements SensorEventListener, Disposable {
			private final SensorManager sensorManager;
			private final Sensor sensor;
			private final Observer<? super SensorEvent> observer;
			private final AtomicBoolean disposed = new AtomicBoolean();
			private int sensorType;

			Listener(SensorManager sensorManager, int sensorType, Observer<? super SensorEvent> observer) {
				this.sensorManager = sensorManager;
				this.observer = observer;
				this.sensorType = sensorType;
				sensor = sensorManager.getDefaultSensor(sensorType);
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				// Events that arrive after dispose are dropped instead of being forwarded
				// downstream.
				if (!disposed.get()) {
					SCareLog.d("Auto:Sensor", "sensor changed : " + sensorType);
					observer.onNext(event);
				}
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}

			@Override
			public void dispose() {
				// compareAndSet lets unregisterListener run only once, even when dispose is called
				// repeatedly or from several threads.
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
