/*
 * Stores and reads strings through one Glide DiskLruCache opened in the constructor. put and
 * getAsString both turn the caller's key into its MD5 hex form first, so the same key string
 * always reaches the same entry. I/O errors in either call are logged and swallowed: a failed put
 * stores nothing, and a failed read returns null.
 */
package com.samsung.android.voc.club.common;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The club's disk cache of server replies: strings stored under a key in the app's cache folder.
 */
public class DiskLruCacheHelper {

    /**
     * Ten MiB (10 × 1024 × 1024 = 10,485,760 bytes); beyond it the cache drops its least recently
     * used entries.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private final DiskLruCache cache;

    public DiskLruCacheHelper(Context context) throws IOException {
        cache = DiskLruCache.open(new File(context.getCacheDir(), "club_http"), 1, 1, MAX_SIZE);
    }

    public void put(String key, String value) {
        try {
            DiskLruCache.Editor editor = cache.edit(hash(key));
            // edit gives null while another edit of this entry is open; the value is then dropped
            // without an error.
            if (editor != null) {
                try {
                    editor.set(0, value);
                    editor.commit();
                } finally {
                    editor.abortUnlessCommitted();
                }
            }
        } catch (IOException e) {
            KLog.d("DiskLruCacheHelper put: " + e);
        }
    }

    /** The stored string, or null when there is none. */
    public String getAsString(String key) {
        try {
            DiskLruCache.Value value = cache.get(hash(key));
            return value == null ? null : value.getString(0);
        } catch (IOException e) {
            KLog.d("DiskLruCacheHelper get: " + e);
            return null;
        }
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // The positive sign and the zero padding keep the name at exactly 32 hex digits, even
            // when the digest starts with zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
