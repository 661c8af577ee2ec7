/*
 * Turns text into Code 128 bars. encode picks the code set for each character and builds the full
 * list of code values. getByteCode streams those values, and getPattern maps each value it reads
 * to a prebuilt bit pattern. getText is the hook GS1_128 overrides to encode filtered text.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.barcode.BarCode;
import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.dataStructures.BitBuffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The text becomes code values (start, data in sets A/B/C, check value, stop), and each value one
 * pattern of 11 bits (the stop 13). Runs of four or more digits go in set C, two digits a value.
 */
public class Code128 extends BasicBarCodeGenerator {

	private final static String[] symbologies = {"Code-128", "Code 128", "Code128"};
	/**
	 * Each string lists element widths, and its index is the code value it draws. The last of the
	 * 107 entries, index 106, is the stop pattern.
	 */
	private final static String[] widths = {
		"212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
		"221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
		"221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
		"212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
		"231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
		"231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
		"314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
		"112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
		"111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
		"214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
		"114131", "311141", "411131", "211412", "211214", "211232", "2331112"
	};
	static final Pattern[] patterns = new Pattern[widths.length];
	static {
		int i = 0;
		for (String w : widths) {
			// Widths alternate bar and space, starting with a bar.
			StringBuilder sb = new StringBuilder(13);
			for (int j = 0; j < w.length(); j++) {
				// Writes each width as that many bits. For example, "212222" becomes
				// "11011001100".
				for (int k = w.charAt(j) - '0'; k > 0; k--) {
					sb.append((j & 1) == 0 ? '1' : '0');
				}
			}
			patterns[i++] = new Pattern31(sb.toString());
		}
	}

	static final int SET_A = 0, SET_B = 1, SET_C = 2;
	static final int CODE_A = 101, CODE_B = 100, CODE_C = 99, FNC1 = 102, FNC2 = 97, FNC3 = 96;
	static final int START_A = 103, STOP = 106;

	protected String getText(BarCode barCode) {
		return barCode.digits;
	}

	@Override
	protected ByteArrayInputStream getByteCode(BarCode barCode) {
		return new ByteArrayInputStream(encode(getText(barCode)));
	}

	/**
	 * Counts the ASCII digits starting at from. For an index at or past the end it returns 0.
	 */
	static int digitRun(String s, int from) {
		int i = from;
		while (i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9') {
			i++;
		}
		return i - from;
	}

	/**
	 * Code values of the text with start, check value and stop.
	 */
	static byte[] encode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() + 4);
		int set = -1;
		int pos = 0;
		int i = 0;
		int sum = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int run = digitRun(s, i);
			int want;
			// Set C stays in use while at least two digits remain; FNC1 also stays in C.
			if (set == SET_C && (run >= 2 || c == SpecialChars.FNC1.val)) {
				want = SET_C;
			} else if (run >= 4 && (run & 1) == 0 || run >= 4 && set >= 0 || c == SpecialChars.FNC1.val && digitRun(s, i + 1) >= 4) {
				// An odd run after a set is entered keeps its first digit in that set.
				want = (run & 1) == 0 || c == SpecialChars.FNC1.val ? SET_C : (set < 0 ? SET_B : set);
			} else if (c < 32) {
				// Control characters below 32 can only be encoded in set A.
				want = SET_A;
			} else if (set == SET_A && c < 96 || c == SpecialChars.FNC1.val && set >= 0) {
				want = set;
			} else {
				want = SET_B;
			}
			if (want != set) {
				// START_A + want gives 103, 104 or 105 for sets A, B and C. Later changes of set
				// use a code value instead.
				int v = set < 0 ? START_A + want : (want == SET_A ? CODE_A : want == SET_B ? CODE_B : CODE_C);
				// The start value has weight 1, and each later value is weighted by its position.
				// For "AB1234" the sum is 104 + 33·1 + 34·2 + 99·3 + 12·4 + 34·5 = 720.
				sum += pos == 0 ? v : v * pos;
				out.write(v);
				pos++;
				set = want;
			}
			int v;
			if (c == SpecialChars.FNC1.val) {
				v = FNC1;
				i++;
			} else if (c == SpecialChars.FNC2.val) {
				v = FNC2;
				i++;
			} else if (c == SpecialChars.FNC3.val) {
				v = FNC3;
				i++;
			} else if (set == SET_C) {
				// Safe to read i + 1 here, because set C is only chosen when at least two digits
				// remain or the character is an FNC marker.
				v = (c - '0') * 10 + (s.charAt(i + 1) - '0');
				i += 2;
			} else if (c < 32) {
				// In set A, control characters take the values 64 to 95.
				v = c + 64;
				i++;
			} else {
				v = c - 32;
				i++;
			}
			sum += v * pos;
			out.write(v);
			pos++;
		}
		// For "AB1234" the check value is 720 % 103 = 102, which gives the values 104 33 34 99 12
		// 34 102 106.
		out.write(sum % 103);
		out.write(STOP);
		return out.toByteArray();
	}

	@Override
	public Pattern getPattern(char s, InputStream is) throws IOException {
		// Ignores s and reads the next code value from the stream produced by getByteCode.
		return patterns[is.read()];
	}

	@Override
	public String getEncodingStructure(InputStream is) throws IOException {
		return "*";
	}

	@Override
	public BitBuffer generatePattern(BarCode barCode) throws BarCodeException {
		return super.generatePattern(barCode, 10, 10);
	}

	@Override
	protected void validateText(BarCode barCode) throws BarCodeException {
		for (char c : barCode.digits.toCharArray()) {
			// Accepts any character up to 127, plus the three FNC markers.
			if (c > 127 && c != SpecialChars.FNC1.val && c != SpecialChars.FNC2.val && c != SpecialChars.FNC3.val) {
				throw new BarCodeException("Invalid characters: " + c);
			}
		}
	}

	/**
	 * The check value is computed while encoding; the text carries none.
	 */
	@Override
	protected void validateCheckDigit(BarCode barCode) throws BarCodeException {
	}

	@Override
	public int calculateCheckDigit(BarCode barCode) {
		byte[] v = encode(getText(barCode));
		// Reruns encode and returns the value just before the stop, which is the check value.
		return v[v.length - 2];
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
