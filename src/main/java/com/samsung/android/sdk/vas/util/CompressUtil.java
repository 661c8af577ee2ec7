/*
 * Gzip-compresses a string's bytes, taken in the platform default charset, into a byte array, and
 * decompresses such an array back into a string using that same default charset, so a round trip
 * only matches when both sides share it.
 */
package com.samsung.android.sdk.vas.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Inner library for Viewer Analytics. Do not create an instance for this class. {@hide}
 */
public class CompressUtil {

	public static byte[] compress(String string) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gos = new GZIPOutputStream(new BufferedOutputStream(baos));
		gos.write(string.getBytes());
		// finish writes the gzip trailer into the buffered layer, and close then flushes that
		// layer into baos, so toByteArray must come after close or the output would be cut short.
		gos.finish();
		gos.close();
		byte[] compressed = baos.toByteArray();
		return compressed;
	}

	public static String decompress(byte[] compressed) throws IOException {
		byte[] buffer = new byte[1024];
		GZIPInputStream gis = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try{
		gis = new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream(compressed)));
		int size = 0;
		// Stops when read returns -1 at end of data, copying up to 1024 bytes each pass.
		while (( size = gis.read(buffer)) > 0) {
		baos.write(buffer, 0, size);
		}
		String decompressed = new String(baos.toByteArray());
		return decompressed;
		} catch(IOException e){
			throw e;
		}finally{
			baos.flush();
			baos.close();
			if(gis != null)
			gis.close();
		}

	}

}
