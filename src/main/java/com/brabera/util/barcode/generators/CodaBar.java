/*
 * Encodes Codabar text. validate only checks characters, and getByteCode wraps the text in an
 * A...B start/stop pair unless it already has a valid pair, then maps each character to a table
 * index. The structure "S*" emits the first symbol, then repeats '*' until the stream is empty. A
 * one-bit zero gap goes before every symbol except the first, and ten quiet-zone bits go on each
 * side.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.dataStructures.BitBuffer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CodaBar extends BasicBarCodeGenerator {

	private final static String[] symbologies = {"Codabar", "Ames Code", "NW-7", "Monarch", "Code 2 of 7"}; 
	/**
	 * One zero bit written between neighbouring symbols.
	 */
	private final static Pattern interCharSpace = new Pattern31(0, 1);
	private final static String[] patternsStr = {
		"101010011", "101011001", "101001011", "110010101", "101101001",
		"110101001", "100101011", "100101101", "100110101", "110100101",
		"101001101", "101100101", 
		"1101101101", "1101011011", "1101101011", "101100110011", 
		"1011001001", "1001001011", "1010010011", "1010011001", 
	};
	/**
	 * Indexed by the values getByteCode produces: 0..15 follow the string "0123456789-$.:/+", and
	 * 16..19 stand for A..D.
	 */
	private final static Pattern[] patterns = Pattern31.initPatternsFromStr(patternsStr);

	@Override
	protected ByteArrayInputStream getByteCode(BarCode barCode) {
		String orig = barCode.digits;
		//add start/stop if needed
		if (!hasValidStartStop(orig)) {
			orig = "A" + orig + "B";
		}
		byte[] digits = orig.getBytes();
		//convert digits to their intended values
		for (int i=0; i < digits.length; i++) {
			// Upper-casing lets a-d encode like A-D.
			// T, N, * and E are the alternate start/stop forms of A, B, C and D.
			int idx = "0123456789-$.:/+ABCDTN*E".indexOf(
					Character.toUpperCase((char) digits[i]));
			// Indexes 20..23 (T, N, *, E) drop by 4 onto 16..19 and reuse the A..D patterns; e.g.
			// "123" becomes "A123B" and bytes 16,1,2,3,17.
			digits[i]= (byte) (idx >= 20 ? idx - 4 : idx);
		}
		return new ByteArrayInputStream(digits);
	}
	
	@Override
	public Pattern getPattern(char s, InputStream bais) throws IOException {
		// The slot character is ignored; every symbol, start and stop included, is simply the next
		// byte.
		return patterns[bais.read()];
	}
	
	@Override
	protected void add1Pattern(BitBuffer ret, ByteArrayInputStream bais, char e) throws IOException {
		if (e!='S') {
			interCharSpace.addTo(ret);
		}
		super.add1Pattern(ret, bais, e);
	}
	@Override
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException {
		return super.generatePattern(barCode, 10, 10);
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

	/**
	 * Always zero; this symbology's validate never checks or appends a check digit.
	 */
	@Override
	public int calculateCheckDigit(BarCode barCode) {
		return 0;
	}

	@Override
	public String getEncodingStructure(InputStream bais) throws IOException {
		return "S*";
	}
	
	@Override
	public void validate(BarCode barCode) throws BarCodeException {
		validateText(barCode);
	}

	@Override
	protected void validateText(BarCode barCode) throws BarCodeException {
		String orig = barCode.digits;
		boolean valid=hasValidStartStop(orig);
		// With a valid pair only the inner characters are checked, and they must be digits or
		// -$.:/+, since index 16 and above is rejected.
		if (valid) {
			orig=orig.substring(1, orig.length()-1);
		}
		int i=0;
		for (char c: orig.toCharArray()) {
			char d=Character.toUpperCase(c);
			int idx="0123456789-$.:/+ABCD".indexOf(d);
			if (idx<0 || idx>=16) {
				// Without a valid pair, a bad first or last character is reported as a bad
				// Start/Stop pair.
				throw new BarCodeException("Invalid "+(!valid && (i==0 || i==orig.length()-1)?"Start/Stop pair":"characters: "+d));
			}
			i++;
		}
	}
	
	private static boolean hasValidStartStop(String orig) {
		// Both ends must come from the same group, either A-D in any case or E, *, N, T in any
		// case; mixing groups, as in A...T, is not a valid pair.
		if (orig.length()<2) {
			return false;
		}
		char a=orig.charAt(0);
		char b=orig.charAt(orig.length()-1);
		if ("ABCDabcd".indexOf(a)!=-1 && "ABCDabcd".indexOf(b)!=-1) {
			return true;
		}
		if ("Ee*NnTt".indexOf(a)!=-1 && "Ee*NnTt".indexOf(b)!=-1) {
			return true;
		}
		return false;
	}

}
