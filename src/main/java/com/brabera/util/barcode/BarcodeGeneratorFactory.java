/*
 * Keeps a registry that maps upper-cased symbology names to generator instances, and hands out a
 * lazily built shared default loaded with the standard set. Lookups upper-case the requested name
 * too, so matching ignores case. A generator is stored once under each name it reports, and a
 * later registration under the same name replaces the earlier one.
 */
package com.brabera.util.barcode;

import com.brabera.util.barcode.generators.CodaBar;
import com.brabera.util.barcode.generators.Code128;
import com.brabera.util.barcode.generators.Code39;
import com.brabera.util.barcode.generators.EAN;
import com.brabera.util.barcode.generators.EAN8;
import com.brabera.util.barcode.generators.GS1Filter;
import com.brabera.util.barcode.generators.GS1_128;
import com.brabera.util.barcode.generators.I2of5;
import com.brabera.util.barcode.generators.UPC;
import com.brabera.util.barcode.gs1.GS1Validator;

import java.util.Hashtable;

public class BarcodeGeneratorFactory {

	private Hashtable<String, BarcodeGenerator> generators = new Hashtable<String, BarcodeGenerator>();
	private GS1Validator gs1Validator = new GS1Validator();
	
	private static BarcodeGeneratorFactory defFactory;
	
	/**
	 * Synchronized so that concurrent first calls build and load only one default instance.
	 */
	public static synchronized BarcodeGeneratorFactory getDefault() {
		if (defFactory==null) {
			defFactory = new BarcodeGeneratorFactory();
			defFactory.loadDefaultGenerators();
		}
		return defFactory;
	}
	
	public BarcodeGenerator getGenarator(String symbology) {
		return generators.get(symbology.toUpperCase());
	}

	/**
	 * Returns generator. If one cannot be found an exception is thrown.
	 * @param barCode
	 * @throws BarCodeException
	 */
	public BarcodeGenerator getGenaratorNotNull(BarCode barCode) throws BarCodeException {
		// A null result means no registered name matched, and that becomes a checked exception
		// here.
		BarcodeGenerator g=getGenarator(barCode.symbology);
		if (g==null) {
			throw new BarCodeException("Unknown symbology");
		}
		return g;
	}
	
	public void registerGenerator(BarcodeGenerator gen) {
		for (String s: gen.getSymbologies()) {
			generators.put(s.toUpperCase(), gen);
		}
	}
	
	public void loadDefaultGenerators() {
		// One GS1Filter wraps this factory's validator and goes only to the GS1-128 generator.
		GS1Filter ext = new GS1Filter(gs1Validator);
		registerGenerator(new UPC());
		registerGenerator(new EAN());
		registerGenerator(new EAN8());
		registerGenerator(new Code39());
		registerGenerator(new Code128());
		registerGenerator(new GS1_128(ext));
		registerGenerator(new I2of5());
		registerGenerator(new CodaBar());
	}
}
