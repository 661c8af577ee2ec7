/*
 * Checked exception that carries a BraberaErrorCode with its message; the one-argument constructor
 * supplies a fixed default message.
 */
package com.brabera.barcodeService.client;

import com.brabera.barcodeService.service.BraberaErrorCode;

public class BarcodeServiceException extends Exception {
	
	private final BraberaErrorCode code;

	public BarcodeServiceException(BraberaErrorCode code) {
		this("BarcodeServiceException", code);
	}

	public BarcodeServiceException(String message, BraberaErrorCode code) {
		super(message);
		this.code = code;
	}
}
