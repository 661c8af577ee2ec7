package com.brabera.barcodeService.service;

/**
 * <p>
 * Barcode service used by Android applications to beam barcodes.
 * 
 * @see com.brabera.barcodeService.client.BarcodeServiceStub
 */
public interface BarcodeService {
	
	
	/**
	 * Connects this client to the actual BarcodeService. This method returns immediately.
	 * 
	 * <p>
	 * <b>NOTE:</b> Once the connection is established, {@link BarcodeListener#onBarcodeServiceConnect(String)}
	 * is called with the session ID. This ID should be used for all later communication with
	 * the barcode service for the given client.
	 * 
	 * @param serviceListener a callback receiving the connection state to the barcode service 
	 */
	public void connect(BarcodeListener serviceListener);

	/**
	 * Closes client's connection to the service. 
	 * 
	 * @param sessionID
	 * @see #connect(BarcodeListener)
	 */
	public void close(String sessionID);
	
	/**
	 * Start beaming barcode data. 
	 * 
	 * @param sessionID
	 * @param barcode barcode data serialized to an array of bytes.
	 * @param barcodeID the item identifier such as item-name, user-reference, etc.
	 * @param timeout the time beaming should last in millisec.
	 * @see #stopBeaming(String)
	 * @see BarcodeListener#onBeamingStarted(String, long)
	 */
	public void startBeaming(String sessionID, byte[] barcode, String barcodeID, long timeout);

	/**
	 * Stops beaming barcode data. 
	 * 
	 * @param sessionID
	 * @see #startBeaming(String, byte[], String, long)
	 * @see BarcodeListener#onBeamingStopped(String, long)
	 */
	public void stopBeaming(String sessionID);
	
	/**
	 * @return <code>true</code> if beaming is in progress.
	 */
	public boolean isBeaming();
	
	/**
	 * Request beaming status with error.
	 * @param sessionID
	 * @return error code of the last operation, or {@link BraberaErrorCode#INVALID_SESSION_ID} if the session is unknown
	 */
	public BraberaErrorCode getLastErrorCode(String sessionID);
	
	/**
	 * Request beaming status with error.
	 * @return error message of the last operation or <code>null</code>
	 */
	public String getLastErrorMessage(String sessionID);
}
