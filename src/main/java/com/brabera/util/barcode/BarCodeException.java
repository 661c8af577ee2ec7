/*
 * Checked exception for rejected bar code input, such as bad characters or an unknown symbology.
 */
package com.brabera.util.barcode;

public class BarCodeException extends Exception {
	public BarCodeException(String string, Throwable ex) {
		super(string, ex);
	}
	
	public BarCodeException(String string) {
		super(string);
	}
}
