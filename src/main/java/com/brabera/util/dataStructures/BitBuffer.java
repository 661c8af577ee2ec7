package com.brabera.util.dataStructures;

/**
 * Class for saving a long sequence of bits. Internally these are save in
 * integers - {@link #buf}.
 * <p/>
 * Bits are inserted from high bits to low bits. Most of the operations are
 * inserting bits to the end of BitBuffer.
 * <p/>
 * Bit insertion is optimised for 32 bit machines.
 */
public class BitBuffer {
	/**
	 * buffer containing the bits - unused lowest order bits in the last
	 * element must be 0. The buffer may be bigger than it actually contains -
	 * the trash must be ignored
	 */
	int buf[];
	/**
	 * number of bits saved in this BitBuffer
	 */
	int bitSize;
	/**
	 * number of integers actually used in the buffer {@link #buf}
	 */
	int size;
	/**
	 * actual length of the buffer {@link #buf}
	 */
	int bufSize;

	/* table for fast computation of 0..2^32 bits value(including) */
	final static int[] masks;
	static {
		/*
		 * In order to behave predictably for all bit values including 32, we
		 * fill these masks differently than we usually fill them in java.
		 * Expression: masks[i] = (1<<i)-1 would give 0 instead of -1 for
		 * value 32.
		 */
		masks = new int[33];
		// shift by 32 does not change the value, therefore
		// we simulate the masks oldfashionly
		for (int i = 0, mask = 0; i < masks.length; i++, mask = (mask << 1) | 1) {
			// masks[i] has the i lowest bits set, so masks[0] is 0 and masks[32] is -1, which (1
			// << 32) - 1 could not give.
			masks[i] = mask;
		}
	}

	public BitBuffer() {
		this(16);
	}

	/**
	 * Initialize BitBuffer with buffer with the desired size.
	 * 
	 * @param startBufSize
	 *            The size is for buffer only. BitBuffered may be still empty -
	 *            size of its content is returned by {@link #getBitSize()}.
	 */
	public BitBuffer(int startBufSize) {
		bufSize = startBufSize;
		buf = new int[startBufSize];
	}

	static private int intCnt(int bitCount) {
		// Rounds up to whole ints: 1 to 32 bits need 1 int, and 33 bits need 2.
		return (bitCount + 31) >>> 5;
	}

	/**
	 * Increase the size of internal buffer to at least desired capacity. If the
	 * capacity is sufficient the call does not change the BitBuffer.
	 */
	public void ensureBitCapacity(int newCapacity) {
		// required no of ints to hold all bits
		int newIntCapacity = intCnt(newCapacity);
		ensureCapacity(newIntCapacity);
	}

	/**
	 * Increase the size of internal buffer to at least desired capacity. The
	 * capacity is size of internal buffer, not bit size. If the capacity is
	 * sufficient the call does not change the BitBuffer.
	 */
	public synchronized void ensureCapacity(int newCapacity) {
		if (newCapacity > bufSize) {
			// Growing to at least double the size keeps repeated appends from reallocating every
			// time.
			resizeBuf(Math.max(newCapacity, bufSize << 1));
		}
	}

	/** resize the buffer - support function */
	private void resizeBuf(int newSize) {
		bufSize = newSize;
		int newbuf[] = new int[newSize];
		if (size > 0) {
			// Only the used ints are copied. The rest of the new array is zero, which the OR in
			// addBits2 relies on.
			System.arraycopy(buf, 0, newbuf, 0, size);
		}
		buf = newbuf;
	}

	/**
	 * Add certain number of bits to the end of buffer. The {@code len} least
	 * significant bits in the value {@code val} are added to the end of buffer.
	 * For example addBits(0x16,4) adds 0110 to the buffer.
	 */
	public synchronized void addBits(int val, int len) {
		// len must not exceed 32, because addBits2 indexes masks[len] and a larger value throws
		// ArrayIndexOutOfBoundsException.
		if (len <= 0) {
			return;
		}
		// Capacity comes first because addBits2 writes buf[size - 1] and buf[size] without
		// checking.
		ensureBitCapacity(bitSize + len);
		addBits2(val, len);
	}

	/** actual implementation of addBits (without synchronization) */
	private void addBits2(int val, int len) {
		// truncate the value to required number of bits
		val &= masks[len];
		/*
		 * The OR of the bits to the actually last element in the buffer may
		 * change several bits in that element. It does not matter - first,
		 * there is no one else seeing them. Second, they must have had value 0
		 * before by definition of BitBuffer
		 */
		int bstart = (bitSize & 31); // the first bit to set in the last element
		// startshift is where the value's lowest bit lands in the last int, and a negative value
		// means it spills over. Example: bitSize 30 and len 4 give bstart 30 and startshift -2.
		// The top 2 bits finish the current int and the low 2 go to bits 31..30 of the next.
		int startshift = 32 - bstart - len;
		bitSize = bitSize + len; // we get the new bit size
		// With bstart 0 the last int is full or the buffer is empty, so a fresh int is opened.
		// ORing into it works only because ints past size are still zero.
		if (bstart == 0) {
			// if the first bit in the last element is zero, we need to move one
			// element forward
			size++;
		}
		if (startshift < 0) {
			// if there is not enough space in the last element, we will set
			// value in the last element and use new one to hold the rest of the
			// value (only for size filled by actual bits).
			int overflow = -startshift; // the number of the bits that will not
										// fit to the first element
			/*
			 * we shift the most significant bits of the value to the position
			 * of the last free bit and add them to the value in last element,
			 * then move to the next element
			 */
			buf[size++ - 1] |= val >>> overflow;
			// now we reset the copied bits in the value to 0 ...
			val &= masks[overflow];
			startshift = 32 - overflow; // and correct the shift
			// now the bit index in the last element is aligned to the word
			// boundary and we can use it bit re-alignment
		}
		// The shift is never 32 here: len > 0 keeps startshift at 31 or less, and after a spill it
		// is 32 - overflow.
		buf[size - 1] |= val << startshift;
	}

	/**
	 * Add certain number of bit to the end of buffer. The {@code len} most
	 * significant bits in the value {@code val} are added to the end of buffer.
	 * For example {@code addHiBits(0x60000000,4)} adds 0110 to the buffer.
	 * 
	 * @param val
	 * @param len
	 */
	public void addHiBits(int val, int len) {
		addBits(val >>> (32 - len), len);
	}

	/**
	 * Add content the of {@code BitBuffer} to end of current buffer.
	 * 
	 * @param secondBuf
	 */
	public synchronized void add(BitBuffer secondBuf) {
		if (secondBuf.bitSize <= 0) {
			return;
		}
		ensureBitCapacity(secondBuf.bitSize + bitSize);
		// Every element but the last is full, so it is appended as 32 bits.
		for (int i = 0; i < secondBuf.size - 1; i++) {
			addBits2(secondBuf.buf[i], 32);
		}
		// The last element keeps its bits at the high end, so they are taken with addHiBits.
		// Example: 40 bits means one full int plus 8 high bits of the second.
		int highestBits = secondBuf.bitSize & 31; // < 32 bits to add
		if (highestBits == 0) {
			// if the no of bits is multiple of 32
			highestBits = 32;
		}
		int lastElm = secondBuf.size - 1;
		addHiBits(secondBuf.buf[lastElm], highestBits);
	}

	/**
	 * Return hexadecimal representation of content of the BitBuffer. Highest
	 * bit of the BitBuffer is in the most significant place of the most
	 * significant digit
	 * <p/>
	 * 
	 * @param withSeps
	 *            if true intable separator ' ' is used for separate 32 bit
	 *            integer; multiple of 32 bits would be normally separated
	 */
	public synchronized String toHexStr(boolean withSeps) {
		StringBuffer sb = new StringBuffer(size * 9);
		for (int i = 0; i < size; i++) {
			if (i > 0 && withSeps) {
				sb.append(' ');
			}
			String s = Integer.toHexString(buf[i]);
			for (int ds = 8 - s.length(); ds > 0; ds--) {
				sb.append('0');
			}
			sb.append(s);
		}
		// calculation of effective size
		int dsize = ((bitSize + 3) & 31) >>> 2;
		int hexaTail_e = 8 - dsize;
		if (hexaTail_e != 8) {
			sb.setLength(sb.length() - hexaTail_e);
		}
		return sb.toString();
	}

	/**
	 * Return string representation of the BitBuffer. Format of the string
	 * representation is not defined.
	 */
	public synchronized String toString() {
		StringBuffer sb = new StringBuffer(size * 9 + 10);
		sb.append('[').append(bitSize).append(": ").append(toHexStr(true))
				.append(']');
		return sb.toString();
	}

	/**
	 * Return actual size of internal buffer. The value is always multiple of  32
	 * bits. In order to get true effective bit size use {@link
	 * #getBitSize()}.
	 * 
	 * @return size of internal buffer.The high bits in the last int may reserve
	 *         some unused space.
	 */
	public int getIntSize() {
		return size;
	}

	/**
	 * Return number of bits inserted into BitBuffer. The size may be treated as
	 * length of the BitBuffer.
	 */
	public int getBitSize() {
		return bitSize;
	}

	public int getByteSize() {
		// Rounds up, so 9 bits take 2 bytes.
		return (bitSize + 7) >> 3;
	}

	/**
	 * Add len x '1' to the end of this BitBuffer. This method is quite fast.
	 * 
	 * @param len
	 *            Number 1x binary digit added to the buffer.
	 */
	public void add1s(int len) {
		addXs(-1, len);
	}

	/**
	 * Add len x '0' to the end of this BitBuffer. This method is quite fast.
	 * 
	 * @param len
	 *            Number of 0x binary digit added to the buffer.
	 */
	public void add0s(int len) {
		addXs(0, len);
	}

	/**
	 * Add len x x-bit sequence to the end of this BitBuffer. This method is
	 * quite fast.
	 * 
	 * @param len
	 *            Number x-bit binary sequences added to the buffer.
	 */
	synchronized void addXs(int x, int len) {
		// addBits takes at most 32 bits at a time, so long runs go in 32-bit pieces. masks then
		// cuts -1 to the needed number of ones.
		for (; len >= 32; len -= 32) {
			addBits(x, 32);
		}
		addBits(x, len);
	}

	public synchronized void invert() {
		for (int i = 0; i < size; i++) {
			buf[i] = buf[i] ^ -1;
		}
		// Inversion also sets the unused low bits of the last int, which must stay zero. Example:
		// 40 bits leave 8 used, so masks[24] flips the low 24 back.
		int highBits = bitSize & 31; // bits in the last int
		if (highBits > 0) {
			// we must clear the unused low bits set to 1 by inversion
			int mask = masks[32 - highBits]; // we create mask with this many
												// 1 in right place
			buf[size - 1] = buf[size - 1] ^ mask; // we invert the last elm
		}
	}

	/**
	 * Transform the internal buffer to byte array. The byte array may have some
	 * reserved space in the end. But the total size is multiple of 8 bits.
	 */
	public byte[] toByteArray() {
		int byteSize = getByteSize(), byteIndex = 0;
		byte[] bb = new byte[byteSize];
		// An empty buffer gives an empty array.
		if (byteSize <= 0) {
			return bb;
		}
		int i = 0;
		for (; i < size - 1; i++) {
			int integer = buf[i];
			bb[byteIndex++] = (byte) (integer >>> 24);
			bb[byteIndex++] = (byte) (integer >>> 16);
			bb[byteIndex++] = (byte) (integer >>> 8);
			bb[byteIndex++] = (byte) (integer);
		}
		int lastInt = buf[i];
		// Only the leading bytes of the last int that fall within getByteSize are written, taken
		// from its high end.
		for (int shift = 24; byteIndex < byteSize; shift -= 8) {
			bb[byteIndex++] = (byte) (lastInt >>> shift);
		}
		return bb;
	}
}
