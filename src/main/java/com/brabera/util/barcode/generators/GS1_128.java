package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;

/**
 * GS1-128: Code 128 of the GS1 element string, "(01)12345678901234(10)ABC", each element led by
 * FNC1 and written without the parentheses.
 */
public class GS1_128 extends Code128 {

	private final static String[] symbologies = {"GS1-128", "GS1 128", "GS1_128", "UCC/EAN-128", "EAN-128", "UCC-128"};
	private final GS1Filter filter;

	public GS1_128(GS1Filter filter) {
		this.filter = filter;
	}

	@Override
	protected String getText(BarCode barCode) {
		return filter.filter(barCode.digits);
	}

	@Override
	protected void validateText(BarCode barCode) throws BarCodeException {
		filter.validateText(barCode.digits);
	}

	@Override
	public String[] getSymbologies() {
		return symbologies;
	}
}
