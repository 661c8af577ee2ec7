package com.brabera.util.barcode;

import static org.junit.Assert.assertEquals;

import com.brabera.util.dataStructures.BitBuffer;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.OneDimensionalCodeWriter;

import org.junit.Test;

public class BarcodeGeneratorFactoryTest {

    private static String bits(BitBuffer buf) {
        StringBuilder sb = new StringBuilder();
        for (char c : buf.toHexStr(false).toCharArray()) {
            String b = Integer.toBinaryString(Character.digit(c, 16));
            sb.append("0000".substring(b.length())).append(b);
        }
        return sb.substring(0, buf.getBitSize());
    }

    private static String bars(OneDimensionalCodeWriter writer, String contents) {
        StringBuilder sb = new StringBuilder();
        for (boolean b : writer.encode(contents)) {
            sb.append(b ? '1' : '0');
        }
        return sb.toString();
    }

    private static String encode(String symbology, String digits) throws BarCodeException {
        BarCode barCode = new BarCode(symbology, digits);
        BarcodeGenerator generator = BarcodeGeneratorFactory.getDefault().getGenaratorNotNull(barCode);
        generator.validate(barCode);
        return bits(generator.generatePattern(barCode, 0, 0));
    }

    @Test
    public void eachSymbologyEncodesAKnownValueToItsBars() throws Exception {
        assertEquals(bars(new EAN13Writer(), "5901234123457"), encode("EAN-13", "590123412345"));
        assertEquals(bars(new EAN8Writer(), "96385074"), encode("EAN-8", "96385074"));
        assertEquals(bars(new EAN13Writer(), "0036000291452"), encode("UPC", "03600029145"));
        assertEquals(bars(new ITFWriter(), "12345678"), encode("I2of5", "12345678"));
        assertEquals(bars(new Code128Writer(), "Code 128"), encode("Code-128", "Code 128"));
        assertEquals(bars(new Code128Writer(), "12345678"), encode("Code-128", "12345678"));
        assertEquals(bars(new Code128Writer(), "\u00f10112345678901231"), encode("GS1-128", "(01)12345678901231"));
    }

    @Test
    public void codabarTakesTheAlternateStartStopPairAsItsLetterPair() throws Exception {
        assertEquals(encode("Codabar", "A1234B"), encode("Codabar", "T1234N"));
    }
}
