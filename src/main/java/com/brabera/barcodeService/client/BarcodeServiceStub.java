package com.brabera.barcodeService.client;

import android.content.Context;
import android.util.Log;

import com.brabera.barcodeService.service.BarcodeListener;
import com.brabera.barcodeService.service.BarcodeService;
import com.brabera.barcodeService.service.BraberaErrorCode;
import com.brabera.barcodeService.service.impl.BarcodeServiceProvider;

/**
 * <p>
 * Client-side helper that binds to the {@link BarcodeService} and relays its
 * callbacks to a {@link BarcodeServiceListener}.
 * 
 * @see BarcodeService
 * @see BarcodeServiceListener
 */
public class BarcodeServiceStub {
	
	private static final String TAG = BarcodeServiceStub.class.getSimpleName();
	
	/**
	 * The barcode service session id identifying this service connection.
	 */
	private String id;
	/**
	 * The actual service to which we connect -- initially <code>null</code>.
	 */
	private BarcodeService service;
	/**
	 * Context to which we are bound.
	 */
	private final Context ctx;
	/**
	 * The listener to inform of callbacks.
	 */
	private final BarcodeServiceListener stubListener;

	/**
	 * This listener is given to service when connected to relay callbacks.
	 */
	private BarcodeListener serviceListener = new BarcodeListener() {
		
		public void onBeamingStopped(String barcodeID, long beamingTime) {
			stubListener.onBeamingStopped(barcodeID, beamingTime);
		}
		
		public void onBeamingStarted(String barcodeID, long time) {
			// The service may report a zero start time; it is replaced with the current time so
			// listeners get a real timestamp.
			if(time == 0) {
				time = System.currentTimeMillis();
			}
			stubListener.onBeamingStarted(barcodeID, time);
		}
		
		public void onBeamingError(String message, BraberaErrorCode errorCode) {
			stubListener.onBeamingError(new BarcodeServiceException(message, errorCode));
		}

		public void onBarcodeServiceConnect(String sessionID) {
			// Callbacks that arrive after unbind has cleared service are dropped, so a late
			// connect is not reported.
			if(service == null) return;
			
			id = sessionID;
			stubListener.onServiceConnected();
		}

		public void onBarcodeServiceConnectionError(String failDescr, BraberaErrorCode errorCode) {
			if(service == null) return;
			
			stubListener.onServiceConnectionException(new BarcodeServiceException(failDescr, errorCode));
			// Unbind after reporting, so the listener sees the error before any
			// onServiceDisconnected.
			unbind();
		}
	};
	

	public BarcodeServiceStub(Context ctx, BarcodeServiceListener stubListener) throws NullPointerException {
		if (stubListener == null || ctx == null) throw new NullPointerException();
		
		this.ctx = ctx;
		this.stubListener = stubListener;
	}

	/**
	 * The service reports failures through per-session error state, not exceptions, so each call
	 * is followed by this query. A null or unknown id yields INVALID_SESSION_ID, which is reported
	 * as a beaming error.
	 */
	private void checkError() {
		BraberaErrorCode code = service.getLastErrorCode(id);
		if(code != BraberaErrorCode.NO_ERROR) {
			String descr = service.getLastErrorMessage(id);
			
			stubListener.onBeamingError(new BarcodeServiceException(descr, code));
		}
	}

	/**
	 * This method must be called by the Activity's lifecycle method.
	 * 
	 * @throws SecurityException if beaming permission is unavailable.
	 */
	public void onStart() throws SecurityException {
		bind();
	}
	
	/**
	 * This method must be called by the Activity's lifecycle method.
	 */
	public void onPause() {
		// isEnabled is checked first so pausing while unbound does not report
		// SERVICE_NOT_INITIALIZED from stopBeaming.
		if(isEnabled() && isBeaming()) {
			stopBeaming();
		}
	}
	
	/**
	 * This method must be called by the Activity's lifecycle method.
	 */
	public void onStop() {
		unbind();
	}
	
	/**
	 * @return <code>true</code> if service is ready to receive call to <code>startBeaming</code>.
	 */
	public boolean isEnabled() {
		// True only once the connect callback has set the session id; before that calls would
		// report INVALID_SESSION_ID.
		return service != null && id != null;
	}

	/**
	 * Starts beaming the given <code>barcode</code>.
	 * <p>
	 * <b>NOTE:</b> Before beaming can be called, the service must be ready via a call to 
	 * {@link #isEnabled()}
	 * <p>
	 * Errors are reported to the listener.
	 * 
	 * @param barcode
	 * @param itemID
	 * @param timeout
	 */
	public void startBeaming(byte[] barcode, String itemID, long timeout) {
		if(service != null) {
			service.startBeaming(id, barcode, itemID, timeout);
			checkError();
		}
		else {
			stubListener.onServiceConnectionException(new BarcodeServiceException(BraberaErrorCode.SERVICE_NOT_INITIALIZED));
		}
	}
	
	/**
	 * Stop beaming until it is called again.
	 * This method is also called on {@link #onPause()}.
	 */
	public void stopBeaming() {
		if(service != null){
			service.stopBeaming(id);
			checkError();
		}
		else {
			stubListener.onServiceConnectionException(new BarcodeServiceException(BraberaErrorCode.SERVICE_NOT_INITIALIZED));
		}
	}
	
	/**
	 * @return <code>true</code> if beaming is in progress.
	 */
	public boolean isBeaming() {
		return service != null ? service.isBeaming() : false; 
	}

	/**
	 * Binds to the service.
	 * @throws SecurityException  
	 */
	private void bind() throws SecurityException {
		// Binding again is a no-op while a service is held.
		if(service != null) return;
		try {
			// The platform service is probed first so devices without it get DEVICE_NOT_CAPABLE.
			// An exception from the probe is only logged and binding continues.
			if(ctx.getSystemService("barbeam") == null) {
				stubListener.onServiceConnectionException(new BarcodeServiceException(null, BraberaErrorCode.DEVICE_NOT_CAPABLE));
				return;
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
		
		// The provider shares one service instance and counts this stub as a key; unbind must
		// release the same key.
		service = BarcodeServiceProvider.bind(ctx, this);
		try {
			service.connect(serviceListener);
		}
		catch(Exception ex){
			Log.w(TAG, "ServiceConnection.onServiceConnected: exception=" + ex, ex);
			stubListener.onServiceConnectionException(ex);
			unbind();
		}
	}
	
	private void unbind() {
		if(service != null) {
			// The session is closed with the current id before both fields are cleared; id is
			// still null if the connect callback never arrived.
			service.close(id);
			service = null;
			id = null;
			// onServiceDisconnected fires only if this stub was still registered with the
			// provider.
			if(BarcodeServiceProvider.unbind(this)) {
				stubListener.onServiceDisconnected();
			}
		}
	}
}
