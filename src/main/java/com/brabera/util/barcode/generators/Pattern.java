package com.brabera.util.barcode.generators;

import com.brabera.util.dataStructures.BitBuffer;

/**
 * A run of bars (1) and spaces (0) that a generator appends to the output.
 */
public interface Pattern {
	public void addTo(BitBuffer buf);
}
