/*
 * Mutable holder pairing a symbology name with the text to encode; validation may rewrite digits
 * in place.
 */
package com.brabera.util.barcode;

import java.io.Serializable;

public class BarCode implements Serializable {
	public String symbology;
	public String digits;
	
	public BarCode() {
		
	}
	
	public BarCode(String symbology, String digits) {
		this.symbology = symbology;
		this.digits = digits;
	}

	@Override
	public String toString() {
		return symbology + ' ' + digits;
	}
}
