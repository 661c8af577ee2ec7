/*
 * Adapts a GS1Validator for the GS1-128 generator. validateText rejects any character at or above
 * 128 before delegating splitting and validation, and filter rethrows validator failures as
 * unchecked exceptions.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.barcode.gs1.GS1Validator;

public class GS1Filter {

	final GS1Validator gs1;
	
	public GS1Filter(GS1Validator gs1) {
		this.gs1 = gs1;
	}
	
	public void validateText(String txt) throws BarCodeException {
		for (char c: txt.toCharArray()) {
			if ((c & 0xFF80)!=0) {
				throw new BarCodeException("Invalid characters: "+c);
			}
		}
		gs1.splitAndValidate(txt);
	}
	
	public String filter(String txt) {
		try {
			return gs1.filter(txt);
		} catch (BarCodeException ex) {
			throw new RuntimeException("Validation failed", ex);
		}
	}
}
