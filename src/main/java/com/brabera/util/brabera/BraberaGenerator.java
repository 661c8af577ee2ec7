package com.brabera.util.brabera;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.barcode.BarcodeGenerator;
import com.brabera.util.barcode.BarcodeGeneratorFactory;
import com.brabera.util.dataStructures.BitBuffer;

/**
 * <p>
 * Generator creates the bit array from barCode data object. Behaviour of this
 * class can be controlled in two important aspects:
 * </p>
 * 
 * 1) By quiet zones ({@link #qzLeft}, {@link #qzRight}) passed to the barcode
 * generator.
 * </p>
 * 2) By the minimal size of the Brabera Bit array ({@link #minSize}, in bytes).
 * </p>
 * Generated output is BitBuffer.
 */
public class BraberaGenerator {

	public BraberaGenerator() {
	}

	int alignment;
	int minSize;
	/** negative number means, that the generator's default is used */
	int qzLeft = -1, qzRight = -1;

	/**
	 * Generate the bit pattern from {@code barCode} using the default
	 * generator for its class. Quiet zones are passed to the generator only
	 * when both are set.
	 * 
	 * @param barCode
	 */
	BitBuffer generatePatternOnly(BarCode barCode) throws BarCodeException {
		BarcodeGenerator generator = BarcodeGeneratorFactory.getDefault()
				.getGenaratorNotNull(barCode);
		generator.validate(barCode);
		// Quiet zones are passed only when both are set. One negative value makes the generator
		// use its defaults for both.
		return (qzLeft < 0 || qzRight < 0) ? generator.generatePattern(barCode)
				: generator.generatePattern(barCode, qzLeft, qzRight);
	}

	public BitBuffer generate(BarCode barCode) throws BarCodeException {
		return padCenterInvert(generatePatternOnly(barCode));
	}

	/**
	 * pads left and right sizes of the buffer to the minimal size.
	 * 
	 * @param buf
	 */
	public BitBuffer padCenterInvert(BitBuffer buf) {
		int bufs = buf.getBitSize();
		// minSize is in bytes. Example: minSize 10 and a 70-bit pattern give 10 padding bits. A
		// pattern longer than minSize is padded only to the next byte, so 85 bits get 3.
		int totalPadding = minSize * 8 - bufs;
		if (totalPadding < 0) {
			// the code is already large enough, get it to the next 8 bit block
			totalPadding = (8 - (bufs & 7)) & 7;
		}
		int leftPadding = totalPadding / 2;
		if (alignment > 1) {
			// we need to align bins left and right according to specified
			// alignment
			leftPadding = (leftPadding + alignment / 2 - 1 + (totalPadding & 1))
					/ alignment * alignment;
		}
		return padInvert(buf, leftPadding, totalPadding - leftPadding);
	}

	/**
	 * This method pad the {@code buf} - add padLeft zero bits to the begin.
	 * It includes inverting all bits in the buffer (after left padding) and
	 * then adding {@code padRight} 1 bits to the end.
	 * 
	 * @param buf
	 *            code pattern
	 * @param padLeft
	 *            non-negative
	 * @param padRight
	 *            non-negative
	 */
	static BitBuffer padInvert(BitBuffer buf, int padLeft, int padRight) {
		// capacity in ints, padding rounded up to 32 bits
		int padded32Size = buf.getIntSize() + ((padLeft + padRight + 31) >>> 5);
		BitBuffer paddedQr = new BitBuffer(padded32Size);
		paddedQr.add0s(padLeft);
		paddedQr.add(buf);
		// Order matters: the zeros added before invert() become ones along with the inverted
		// pattern. The right padding is added afterwards as ones, so both margins end up as ones.
		paddedQr.invert();
		paddedQr.add1s(padRight);
		return paddedQr;
	}
}
