/*
 * Reuses EAN's digit patterns and getPattern, changing only the structure and the allowed sizes.
 * Because the structure is fixed, no leading digit is read to choose a parity set.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.dataStructures.BitBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * EAN-8: guard, four digits in set L, centre guard, four digits in set R, guard.
 */
public class EAN8 extends EAN {

	private final static String[] symbologies = {"EAN-8", "EAN8", "EAN 8"};

	@Override
	public String getEncodingStructure(InputStream is) throws IOException {
		// Eight digit slots, four in set L and four in set R; none of the digits is used to choose
		// parity.
		return "SLLLLMRRRRS";
	}

	@Override
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException {
		return generatePattern(barCode, 7, 7);
	}

	@Override
	public int getMaxSize() {
		return 8;
	}

	@Override
	public int getMinSize() {
		return 7;
	}

	@Override
	public String[] getSymbologies() {
		return symbologies;
	}
}
