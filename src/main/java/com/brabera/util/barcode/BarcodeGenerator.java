package com.brabera.util.barcode;

import com.brabera.util.dataStructures.BitBuffer;

/**
 * One generator covers a family of symbology names. The factory registers it under every name that
 * getSymbologies returns, ignoring case.
 */
public interface BarcodeGenerator {
	/**
	 * Generates bar code pattern for a code represented by the BarCode object.
	 * Quiet zone is also added (size depending on type of BarCode symbology).
	 * 
	 * @param barCode the BarCode to be coded
	 * @return quiet zone and barcode pattern
	 * @throws BarCodeException when input is incorrect
	 */
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException;

	/**
	 * Generates bar code pattern for a code represented by the BarCode object.
	 * Quiet zone is also added.
	 * 
	 * @param barCode the BarCode to be coded
	 * @param qzLeft the exact number of bits to add at the beginning
	 * @param qzRight the exact number of bits to add at the end
	 * @return quiet zone and barcode pattern
	 * @throws BarCodeException when input is incorrect
	 */
	public BitBuffer generatePattern(BarCode barCode, int qzLeft, int qzRight) throws BarCodeException;
	
	/**
	 * @return array of symbology names supported by the generator. This is also used in registerGenerator
	 */
	public String[] getSymbologies();
	
	/**
	 * Validates the BarCode, but additionally may check only the symbology specific text rules (charset and so on)
	 * 
	 * @param barCode
	 * @throws BarCodeException
	 */
	public void validate(BarCode barCode) throws BarCodeException;
}
