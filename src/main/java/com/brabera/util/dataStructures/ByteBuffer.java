/*
 * Growable byte array: add appends one byte, growing the backing array when it is full, and
 * length, toArray, getArrayCopy and toString expose only the first length() bytes.
 */
package com.brabera.util.dataStructures;

public class ByteBuffer {
	private byte[] buf;
	private int size;
	private int bufSize;

	static private final char[] toHex = "0123456789abcdef".toCharArray();

	public ByteBuffer() {
		this(16);
	}

	public ByteBuffer(int initSize) {
		bufSize = initSize;
		buf = new byte[bufSize];
		size = 0;
	}

	public synchronized void ensureCapacity(int minCapacity) {
		int oldCapacity = bufSize;
		if (minCapacity > oldCapacity) {
			// Capacity at least doubles, so a run of single-byte adds copies rarely; e.g. capacity
			// 16 needing 17 grows to 32.
			bufSize = Math.max(minCapacity, oldCapacity << 1);
			byte newBuf[] = new byte[bufSize];
			if (size > 0) {
				System.arraycopy(buf, 0, newBuf, 0, size);
			}
			buf = newBuf;
		}
	}

	public synchronized void add(byte b) {
		ensureCapacity(size + 1);
		buf[size++] = b;
	}

	public int length() {
		return size;
	}

	public synchronized byte[] toArray() {
		// When the array is exactly full it is returned itself, not copied, so changes to the
		// result show in this buffer.
		return (size == bufSize) ? getBuf() : getArrayCopy();
	}

	public synchronized byte[] getArrayCopy() {
		byte b[] = new byte[size];
		System.arraycopy(buf, 0, b, 0, size);
		return b;
	}

	public byte[] getBuf() {
		return buf;
	}

	public String toString() {
		return toHexString(buf, size);
	}

	public static String toHexString(byte[] buf, int size) {
		char s[] = new char[size << 1];
		int so = 0;
		for (int i = 0; i < size; i++) {
			// Masking after the shift drops the sign-extended bits of negative bytes; e.g. byte -1
			// gives "ff".
			s[so++] = toHex[(buf[i] >> 4) & 0x0f];
			s[so++] = toHex[buf[i] & 0x0f];
		}
		return new String(s);
	}
}
