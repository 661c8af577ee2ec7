/*
 * Encodes Code 39 text as a start symbol, one symbol per character and a stop symbol (structure
 * "S*S"), with 11 quiet-zone bits on the left and 10 on the right. Each character maps through
 * lookup to an index 0..42, which selects a symbol from patterns. validate only checks that every
 * character is in the alphabet, so no check digit is added or required.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.dataStructures.BitBuffer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Code39 extends BasicBarCodeGenerator {

	private final static String[] symbologies = {
		"Code-39", "Code 39", "Code39", "USS Code 39", "Code 3/9", "Code 3 of 9", 
		"USD-3", "Alpha39", "Type 39"
	};

	/**
	 * Used for both 'S' slots; its trailing w already supplies the gap after it.
	 */
	static final Pattern patternS = translate("bWbwBwBwbw");
	private final static String[] patternsStr = {
		"bwbWBwBwb", "BwbWbwbwB", "bwBWbwbwB", "BwBWbwbwb", "bwbWBwbwB", 
		"BwbWBwbwb", "bwBWBwbwb", "bwbWbwBwB", "BwbWbwBwb", "bwBWbwBwb",
		"BwbwbWbwB", "bwBwbWbwB", "BwBwbWbwb", "bwbwBWbwB", "BwbwBWbwb",
		"bwBwBWbwb", "bwbwbWBwB", "BwbwbWBwb", "bwBwbWBwb", "bwbwBWBwb",
		"BwbwbwbWB", "bwBwbwbWB", "BwBwbwbWb", "bwbwBwbWB", "BwbwBwbWb",
		"bwBwBwbWb", "bwbwbwBWB", "BwbwbwBWb", "bwBwbwBWb", "bwbwBwBWb",
		"BWbwbwbwB", "bWBwbwbwB", "BWBwbwbwb", "bWbwBwbwB", "BWbwBwbwb", 
		"bWBwBwbwb", "bWbwbwBwB", "BWbwbwBwb", "bWBwbwBwb", "bWbWbWbwb",
		"bWbWbwbWb", "bWbwbWbWb", "bwbWbWbWb"
	};
	static final Pattern[] patterns=new Pattern[patternsStr.length];
	static {
		int i=0;
		for (String b: patternsStr) {
			// A narrow space is appended to every character symbol as the gap before the next one;
			// e.g. "bwbWBwBwb" plus w becomes 1+1+1+3+3+1+3+1+1+1 = 16 bits.
			patterns[i++] = translate(b+'w');
		}
	}
	
	private static Pattern translate(String pattern31) {
		StringBuffer ret = new StringBuffer(13);
		for (char c: pattern31.toCharArray()) {
			switch (c) {
			// B falls through to b, so a wide bar is three modules and a narrow one is one; W and
			// w do the same with zeros.
			case 'B':
				ret.append("11");
			case 'b':
				ret.append('1');
				break;
			case 'W':
				ret.append("00");
			case 'w':
				ret.append('0');
				break;
			default:
				break;
			}
		}
		return new Pattern31(ret.toString());
	}
	
	private static final byte[] lookup;
	
	static {
		// Byte-indexed table of alphabet positions, with -1 for characters outside the alphabet;
		// lowercase letters get the same values as uppercase.
		lookup= new byte[256];
		Arrays.fill(lookup, (byte)-1);
		char[] az = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".toCharArray();
		byte i=0;
		for (char c: az) {
			lookup[c]=i++;
		}
		for (i=10; i < 26+10; i++) {
			lookup[az[i]+('a'-'A')]=i;
		}
	}

	protected ByteArrayInputStream getByteCode(BarCode barCode) {
		return new ByteArrayInputStream(getByteCode2(barCode));
	}
	
	/**
	 * Indexes lookup directly, so validate must run first to keep every character below 256 and
	 * inside the alphabet.
	 */
	protected byte[] getByteCode2(BarCode barCode) {
		char[] digits = barCode.digits.toCharArray();
		byte[] ret=new byte[digits.length];
		int i=0;
		for (char c: digits) {
			ret[i++] = lookup[c];
		}
		return ret;
	}
	
	@Override
	public Pattern getPattern(char s, InputStream bais) throws IOException {
		switch (s) {
		case '*':
			return patterns[bais.read()];
		case 'S':
			return patternS;
		}
		// Any slot other than '*' or 'S' yields null.
		return null;
	}

	@Override
	public int calculateCheckDigit(BarCode barCode) {
		// Sum of alphabet positions modulo 43, or -1 if any character is outside the alphabet;
		// e.g. "AB" gives 10+11=21.
		int acc=0;
		for (char c: barCode.digits.toCharArray()) {
			byte enc = lookup[c];
			if (enc<0) return -1;
			acc+=enc;
		}
		acc%=43;
		return acc;
	}
	
	@Override
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException {
		return super.generatePattern(barCode, 11, 10);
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

	@Override
	protected void validateText(BarCode barCode) throws BarCodeException {
		for (char c: barCode.digits.toCharArray()) {
			if (c>=lookup.length || lookup[c]<0) {
				throw new BarCodeException("Invalid characters: "+c);
			}
		}
	}

	@Override
	protected void validateCheckDigit(BarCode barCode) throws BarCodeException {
		//do nothing
	}

	@Override
	public String getEncodingStructure(InputStream bais) throws IOException {
		return "S*S";
	}

}
