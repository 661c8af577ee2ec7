/*
 * Pattern holding its bits in an int plus an explicit length, so leading zeros survive: "0101"
 * gives val 5 and len 4, and toString pads it back to "0101". The string constructor parses base
 * 2, so strings that overflow an int throw NumberFormatException.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.dataStructures.BitBuffer;

public class Pattern31 implements Pattern {
	protected final int val;
	protected final int len;
	public Pattern31(String pattern31) {
		this(Integer.parseInt(pattern31, 2), pattern31.length());
	}
	public Pattern31(int val, int len) {
		this.val = val;
		this.len = len;
	}
	
	@Override
	public String toString() {
		String ret = Integer.toBinaryString(val);
		while (ret.length()<len) {
			ret='0'+ret;
		}
		return ret;
	}

	@Override
	public void addTo(BitBuffer buf) {
		buf.addBits(val, len);
	}
	
	public static Pattern[] initPatternsFromStr(String[] str) {
		Pattern[] ret = new Pattern[str.length];
		int i=0;
		for (String s: str) {
			ret[i++] = new Pattern31(s);
		}
		return ret;
	}
}
