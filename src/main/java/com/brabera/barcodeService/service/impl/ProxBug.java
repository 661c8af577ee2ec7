/*
 * On device models in a fixed list, registers this object with the default proximity sensor before
 * beaming and unregisters it when beaming stops or on close. Sensor events themselves are ignored.
 * On every other model each method returns at once and no sensor is touched.
 */
package com.brabera.barcodeService.service.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

public class ProxBug implements SensorEventListener {
	private SensorManager sensorManager;
	private Sensor sensor;
	private final boolean s7Bug;
	
	/**
	 * sensorManager and sensor are set only for listed models; the other methods check s7Bug
	 * before they use them.
	 */
	public ProxBug(Context ctx) {
		s7Bug = isS7Bug();
		
		if (s7Bug) {
			sensorManager = (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		}
	}
	
	/**
	 * Strips the prefix, then checks for an exact list entry: wrapping the name in commas means a
	 * name that matches only part of an entry is not found.
	 */
	private boolean isS7Bug() {
		String m = Build.MODEL;
		if(m == null) return false;
		
		if(m.startsWith("SAMSUNG-")) {
			m = m.substring(8);
		}
		
		// comma-delimited list of affected models
		return ",SM-G930A,SM-G930AZ,SM-G935A,SM-G930V,SM-G930VL,SM-G935V,SM-G930P,SM-G935P,SM-G930T,SM-G935T,SM-G930T1,SM-G930R4,SM-G930R6,SM-G930R7,SM-G935R4,"
				.contains("," + m + ",");
	}
	
	public void close() {
		onBeamingStopped();
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// do nothing
	}
	
	public void onBeamingStopped() {
		if (!s7Bug) return;
		
		sensorManager.unregisterListener(this);
	}

	public void onBeforeBeamingStarts() {
		if (!s7Bug) return;

		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void onSensorChanged(SensorEvent event) {
		// events are ignored
	}
}
