/*
 * Shared machinery for digit-based symbologies: validation, check-digit arithmetic and turning
 * text into bits. validate strips spaces, then checks length, then checks or appends the check
 * digit, so it runs before generatePattern whenever the pattern should reflect those changes.
 * generatePattern writes zero quiet-zone bits around generatePatternNoQZ. That method turns the
 * digits into a byte stream, asks the subclass for an encoding structure, and emits one
 * subclass-chosen Pattern per structure character.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.barcode.BarcodeGenerator;
import com.brabera.util.dataStructures.BitBuffer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BasicBarCodeGenerator implements BarcodeGenerator {
	
	/**
	 * Each byte has 48 subtracted, so ASCII '0'..'9' become values 0..9 that index pattern tables.
	 */
	protected ByteArrayInputStream getByteCode(BarCode barCode) {
		byte[] digits = barCode.digits.getBytes();
		int codeLen = digits.length;
		//convert digits to their intended values
		for (int i=0; i < codeLen; i++) {
			digits[i]-= 48;
		}
		return new ByteArrayInputStream(digits);
	}
	
	/**
	 * XOR with mask flips the chosen bits before each value becomes a 7-bit pattern, so one table
	 * can yield inverted variants; mask 0x7F inverts all seven bits.
	 */
	protected static Pattern[] fillPatterns(int[] vals, int mask) {
		Pattern[] p=new Pattern[vals.length];
		int i=0;
		for (int b: vals) {
			p[i++]= new Pattern31(b ^ mask, 7);
		}
		return p;
	}
	
	protected BitBuffer generatePatternNoQZ(BarCode barCode, BitBuffer ret) throws BarCodeException {
		try {
			ByteArrayInputStream bais = getByteCode(barCode);
			// The subclass gets the stream before any pattern is emitted, so anything it reads is
			// consumed before the loop.
			String enc = getEncodingStructure(bais);
			for (int i = 0; i < enc.length(); i++) {
				char e = enc.charAt(i);
				add1Pattern(ret, bais, e);
				// A '*' repeats while bytes remain: decrementing i cancels the loop increment, so
				// the same '*' is processed again.
				if (e=='*' && bais.available()>0) {
					i--;
				}
			}
			if (bais.available()>0) {
				throw new BarCodeException("Too many digits");
			}
		} catch (IndexOutOfBoundsException ex) {
			throw new BarCodeException("Insuficient digits", ex);
		} catch (IOException ex) {
			throw new BarCodeException("Insuficient digits", ex);
		}
		return ret;
	}

	protected void add1Pattern(BitBuffer ret, ByteArrayInputStream bais, char e) throws IOException {
		getPattern(e, bais).addTo(ret);
	}
	
	public BitBuffer generatePattern(BarCode barCode, int qzLeft, int qzRight) throws BarCodeException {
		BitBuffer ret=new BitBuffer(4);
		ret.addBits(0,qzLeft);
		generatePatternNoQZ(barCode, ret);
		ret.addBits(0,qzRight);
		return ret;
	}
	
	/**
	 * Weights alternate 3 and 1, starting with 3 when oddLen is true; e.g. "123" with oddLen true
	 * gives 3+2+9=14 and returns (10-4)%10=6, while a sum ending in 0 returns 0.
	 */
	protected int calculateCheckDigit(String text, int start, int end, boolean oddLen) {
		int i;
		int acc=0;
		for (i=start; i < end; i++) {
			char c=text.charAt(i);
			int b=c-'0';
			if (oddLen) {
				b*=3;
			}
			oddLen=!oddLen;
			acc+=b;
		}
		return (10-(acc % 10)) % 10;
	}
	
	public int calculateCheckDigit(BarCode barCode) {
		int maxSize = getMaxSize();
		// Covers the first maxSize-1 digits; choosing the start weight from maxSize's parity means
		// the digit just before the check position always gets weight 3.
		return calculateCheckDigit(barCode.digits, 0, maxSize-1, (maxSize&1)==0);
	}
	
	protected void validateText(BarCode barCode) throws BarCodeException {
		String text=barCode.digits.replace(" ", "");
		if (text.replaceAll("\\d", "").length()>0) {
			throw new BarCodeException("Invalid characters");
		}
		// Writes the space-free text back, so later steps and generatePattern see the normalised
		// digits.
		barCode.digits=text;
	}
	
	protected void validateSize(BarCode barCode) throws BarCodeException {
		if (barCode.digits.length()>getMaxSize()) {
			throw new BarCodeException("BarCode is too long");
		}
		if (barCode.digits.length()<getMinSize()) {
			throw new BarCodeException("BarCode is too short");
		}
	}

	protected void validateCheckDigit(BarCode barCode) throws BarCodeException {
		int chk=calculateCheckDigit(barCode);
		int idx=getMaxSize()-1;
		// A code one digit short gets the computed digit appended, e.g. 12 digits with maxSize 13
		// become 13; otherwise the digit at position maxSize-1 must match.
		if (barCode.digits.length()==idx) {
			barCode.digits+=chk;
		} else {
			if (chk!=barCode.digits.charAt(idx)-'0') {
				throw new BarCodeException("Invalid check digit: "+(barCode.digits.charAt(idx)-'0')+" instead of "+chk); 
			}
		}
	}
	@Override
	public void validate(BarCode barCode) throws BarCodeException {
		validateText(barCode);
		validateSize(barCode);
		validateCheckDigit(barCode);
	}
	
	
	public abstract int getMaxSize();
	public abstract int getMinSize();
	public abstract String getEncodingStructure(InputStream is) throws IOException;
	public abstract Pattern getPattern(char s, InputStream is) throws IOException;
}
