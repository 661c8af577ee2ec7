package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.dataStructures.BitBuffer;
import com.brabera.util.barcode.BarCode;

import java.io.IOException;
import java.io.InputStream;

/**
 * EAN-13: guard, six left digits in sets L/G chosen by the first digit, centre guard, six right
 * digits in set R, guard. Every digit pattern is seven bits.
 */
public class EAN extends BasicBarCodeGenerator {

	private final static String[] symbologies = {"EAN-13", "EAN13", "EAN 13", "EAN", "JAN"};
	static final Pattern patternS = new Pattern31("101");
	static final Pattern patternM = new Pattern31("01010");
	static final int[] setL = {0x0D, 0x19, 0x13, 0x3D, 0x23, 0x31, 0x2F, 0x3B, 0x37, 0x0B};
	static final int[] setG = {0x27, 0x33, 0x1B, 0x21, 0x1D, 0x39, 0x05, 0x11, 0x09, 0x17};
	static final Pattern[] patternsL = fillPatterns(setL, 0);
	static final Pattern[] patternsG = fillPatterns(setG, 0);
	// Set R is set L with every bit inverted.
	static final Pattern[] patternsR = fillPatterns(setL, 0x7F);
	private final static String[] parity = {
		"LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG",
		"LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL"
	};

	@Override
	public Pattern getPattern(char s, InputStream is) throws IOException {
		switch (s) {
		case 'S':
			return patternS;
		case 'M':
			return patternM;
		case 'L':
			return patternsL[is.read()];
		case 'G':
			return patternsG[is.read()];
		case 'R':
			return patternsR[is.read()];
		}
		return null;
	}

	@Override
	public String getEncodingStructure(InputStream is) throws IOException {
		// The first digit is not drawn; it picks the L/G sets of the left half.
		return "S" + parity[is.read()] + "MRRRRRRS";
	}

	@Override
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException {
		return super.generatePattern(barCode, 11, 7);
	}

	@Override
	public int getMaxSize() {
		return 13;
	}

	@Override
	public int getMinSize() {
		return 12;
	}

	@Override
	public String[] getSymbologies() {
		return symbologies;
	}
}
