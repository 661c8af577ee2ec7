package com.brabera.barcodeService.service;

/**
 * <p>
 * This interface is used by <code>BarcodeService</code>
 * to send callbacks related to connecting to <code>BarcodeService</code> and to beaming.
 * 
 * @see BarcodeService
 */
public interface BarcodeListener {
	
	/**
	 * Called after the barcode service is connected and beaming is ready to start. 
	 * The connection happens asynchronously.
	 *
	 * @param sessionID the session ID to use for all later calls to the barcode service
	 */
	void onBarcodeServiceConnect(String sessionID);
	
	/**
	 * Used to report errors during service connection. 
	 * @param errorDescription error description, may be <code>null</code>
	 * @param errorCode error code 
	 */
	void onBarcodeServiceConnectionError(String errorDescription, BraberaErrorCode errorCode);
	
	/**
	 * Used to report errors during beaming. 
	 * 
	 * @param errorDescription error description
	 * @param errorCode error code 
	 */
	public void onBeamingError(String errorDescription, BraberaErrorCode errorCode);
	

	/**
	 * Called after beaming starts.
	 * 
	 * @param barcodeID the barcode that started beaming, <code>null</code> if this is 
	 *   not the session that has initiated the beaming.
	 * @param time the time beaming started
	 */
	void onBeamingStarted(String barcodeID, long time);

	/**
	 * Called after beaming is stopped.
	 * 
	 * @param barcodeID the barcode that stopped beaming, <code>null</code> if this is 
	 *   not the session that has initiated the beaming.
	 * @param beamingTime the time beaming stopped
	 */
	void onBeamingStopped(String barcodeID, long beamingTime);
}
