/*
 * Reuses EAN's digit patterns and getPattern with a fixed UPC-A structure and 11 or 12 digits
 * allowed. The parity table is never consulted, because every left digit uses set L.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.dataStructures.BitBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * UPC-A: guard, six digits in set L, centre guard, six digits in set R, guard.
 */
public class UPC extends EAN {

	private final static String[] symbologies = {"UPC", "UPC-A", "UPCA", "UPC A"};

	@Override
	public String getEncodingStructure(InputStream is) throws IOException {
		// Twelve digit slots, six in set L and six in set R, read in order from the stream.
		return "SLLLLLLMRRRRRRS";
	}

	@Override
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException {
		return generatePattern(barCode, 9, 9);
	}

	@Override
	public int getMaxSize() {
		return 12;
	}

	@Override
	public int getMinSize() {
		return 11;
	}

	@Override
	public String[] getSymbologies() {
		return symbologies;
	}
}
