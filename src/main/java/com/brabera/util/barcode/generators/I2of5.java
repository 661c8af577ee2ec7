package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.dataStructures.BitBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Interleaved 2 of 5: digits are taken in pairs, the first drawn in the bars and the second in
 * the spaces. Narrow elements are one bit, wide ones three.
 */
public class I2of5 extends BasicBarCodeGenerator {

	private final static String[] symbologies = {"I2of5", "I 2/5", "ITF", "Interleaved 2 of 5", "Interleaved2of5"};
	private final static String[] widths = {
		"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw",
		"wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"
	};
	static final Pattern patternS = new Pattern31("1010");
	static final Pattern patternE = new Pattern31("11101");

	@Override
	public Pattern getPattern(char s, InputStream is) throws IOException {
		switch (s) {
		case 'S':
			return patternS;
		case 'E':
			return patternE;
		case '*':
			String bars = widths[is.read()];
			String spaces = widths[is.read()];
			StringBuilder sb = new StringBuilder(14);
			for (int i = 0; i < 5; i++) {
				sb.append(bars.charAt(i) == 'w' ? "111" : "1");
				sb.append(spaces.charAt(i) == 'w' ? "000" : "0");
			}
			return new Pattern31(sb.toString());
		}
		return null;
	}

	@Override
	public String getEncodingStructure(InputStream is) throws IOException {
		return "S*E";
	}

	@Override
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException {
		return super.generatePattern(barCode, 10, 10);
	}

	@Override
	protected void validateSize(BarCode barCode) throws BarCodeException {
		super.validateSize(barCode);
		// Digits go in pairs: an odd count gets a leading zero.
		if ((barCode.digits.length() & 1) != 0) {
			barCode.digits = "0" + barCode.digits;
		}
	}

	/**
	 * The check digit is optional in this symbology and is neither verified nor appended.
	 */
	@Override
	protected void validateCheckDigit(BarCode barCode) throws BarCodeException {
	}

	@Override
	public int getMaxSize() {
		return 1024;
	}

	@Override
	public int getMinSize() {
		return 1;
	}

	@Override
	public String[] getSymbologies() {
		return symbologies;
	}
}
