/*
 * Pattern backed by a string of '0'/'1' characters that adds one bit per character, so its length
 * isn't bounded by an int.
 */
package com.brabera.util.barcode.generators;

import com.brabera.util.dataStructures.BitBuffer;

public class BigPattern implements Pattern {
	protected final String s;
	public BigPattern(String s) {
		this.s = s;
	}
	@Override
	public String toString() {
		return s;
	}
	@Override
	public void addTo(BitBuffer buf) {
		char[] chars = s.toCharArray();
		for (char c: chars) {
			buf.addBits(c-'0',1);
		}
	}
	
}
