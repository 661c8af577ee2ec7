/*
 * Keeps one shared BarcodeServiceImpl and the set of keys bound to it. When the last key unbinds,
 * every session is closed and the instance is dropped, so the next bind builds a new one.
 */
package com.brabera.barcodeService.service.impl;

import android.content.Context;

import com.brabera.barcodeService.service.BarcodeService;

import java.util.HashSet;

public class BarcodeServiceProvider {
	
	private static final String TAG = BarcodeServiceProvider.class.getSimpleName();
	
	private static BarcodeServiceImpl binder;
	private static HashSet<Object> connections = new HashSet<Object>();
	
	public static synchronized BarcodeService bind(Context ctx, Object key) {
		connections.add(key);
		if(binder == null)
			binder = new BarcodeServiceImpl(ctx);
		return binder;
	}
	
	/**
	 * Returns whether the key was bound.
	 */
	public static synchronized boolean unbind(Object key) {
		boolean removed = connections.remove(key);
		if(binder != null && connections.isEmpty()) {
			binder.closeAll();
			binder = null;
		}
		return removed;
	}
}
