/*
 * Control symbols as chars: DEL is 0x7F and every other constant gets 256 plus its ordinal, e.g.
 * FNC1 is 257, outside 8-bit text.
 */
package com.brabera.util.barcode.generators;

public enum SpecialChars {
	
	DEL(0x7F), FNC1, FNC2, FNC3, FNC4, 
	Shift_A, Shift_B, Code_A, Code_B, Code_C,
	Dummy;
	
	public final char val;
	SpecialChars(int val) {
		this.val = (char) val;
	}
	SpecialChars() {
		this.val = (char) (256+ordinal());
	}
	
	@Override
	public String toString() {
		return ""+val;
	}
}
