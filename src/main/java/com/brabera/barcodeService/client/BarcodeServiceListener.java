package com.brabera.barcodeService.client;

/**
 * <p>
 * This interface is implemented by client applications and is used by <code>BarcodeServiceStub</code>
 * to send callbacks related to binding to the barcode service and to beaming.
 * 
 * @see BarcodeServiceStub
 */
public interface BarcodeServiceListener {
	
	/**
	 * Called after the barcode service is connected and beaming is ready to start. 
	 * The service is connected asynchronously.
	 * The client application usually starts beaming upon this event.
	 */
	void onServiceConnected();
	
	/**
	 * Called after the barcode service is disconnected. 
	 */
	void onServiceDisconnected();
	
	/**
	 * Used to report errors during service connection. 
	 * @param t exception that occurred during connection to the barcode service.
	 * @see BarcodeServiceException
	 * 
	 * @see #onServiceConnected()
	 */
	void onServiceConnectionException(Exception t);
	
	/**
	 * Used to report errors during beaming. 
	 * 
	 * @param t exception that occurred during beaming process.
	 * @see BarcodeServiceException
	 */
	public void onBeamingError(Exception t);
	

	/**
	 * Called after beaming starts.
	 * @param barcodeID the barcode that started beaming.
	 * @param time the time beaming started.
	 */
	void onBeamingStarted(String barcodeID, long time);

	/**
	 * Called after beaming is stopped.
	 * 
	 * @param barcodeID the barcode that stopped beaming.
	 * @param beamingTime the time beaming stopped.
	 */
	void onBeamingStopped(String barcodeID, long beamingTime);
}
