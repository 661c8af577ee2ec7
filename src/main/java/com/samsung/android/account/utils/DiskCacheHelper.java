/*
 * Stores strings with a per-entry expiry in a DiskLruCache directory under the app cache dir, with
 * one directory per appMonId. put wraps the value in a CachedValue whose timestamp is now plus the
 * given seconds, writes it as JSON to value 0 of an edit and commits. get reads it back and
 * returns the value only while that timestamp is still in the future, removing the entry once it
 * has expired. Each call opens the cache and closes it through try-with-resources, so no cache
 * instance is kept between calls. IOExceptions are logged and swallowed, and get then returns an
 * empty string.
 */
package com.samsung.android.account.utils;

import android.content.Context;

import com.google.gson.Gson;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class DiskCacheHelper {

    /**
     * Deletes the whole directory for this appMonId, dropping every key stored under it while
     * other ids keep their entries.
     */
    public static void clear(Context context, String appMonId) {
        Dlog.d("cache clear");
        try (DiskLruCache cache = getCache(context, appMonId)) {
            // close the cache and delete everything in its directory; the try block then closes
            // the cache a second time on exit.
            cache.delete();
        } catch (IOException e) {
            Dlog.e("IOException : " + e.getMessage());
        }
    }

    // cache된 내용이 없거나 만료된 경우 , empty 반환
    public static String get(Context context, String appMonId, String key) {
        Dlog.d("key : " + key);
        try (DiskLruCache cache = getCache(context, appMonId)) {
            // A null snapshot means there is no readable entry for this key.
            DiskLruCache.Value snapshot = cache.get(key);
            if (snapshot == null) {
                return "";
            }
            String cachedValue = snapshot.getString(0);
            // Only the first value index is read, matching the single value per entry the cache is
            // opened with.
            CachedValue value = new Gson().fromJson(cachedValue, CachedValue.class);
            long timestamp = value.getTimestamp();
            // Expiry is strict. An entry put at second 1000 with cachedSeconds 60 has timestamp
            // 1060, is served through second 1059 and is removed when read at 1060.
            if (timestamp >  System.currentTimeMillis()/1000) {
                Dlog.d("cache worked : " + value.getValue());
                Dlog.d("cache expires inSec : " + (timestamp - System.currentTimeMillis()/1000));
                return value.getValue();
            } else {
                Dlog.d("cache expired : " + key);
                cache.remove(key); // remove disk cache

                // trim to size and flush the journal
                cache.flush();
            }
        } catch (IOException e) {
            Dlog.e("IOException : " + e.getMessage());
        }

        Dlog.d("cache not worked");
        return "";
    }

    private static DiskLruCache getCache(Context context, String appMonId) throws IOException {
        File cacheDir = getDiskCacheDir(context, appMonId);
        // Opens with app version 1, one value per entry and a maximum size of 1048576 bytes (1
        // MiB).
        return DiskLruCache.open(cacheDir, 1, 1, 1048576L);
    }

    private static File getDiskCacheDir(Context context, String appMonId) {
        String cachePath = context.getCacheDir().getPath();
        // Each appMonId gets its own subdirectory of the app cache dir.
        return new File(cachePath + File.separator + appMonId);
    }

    public static void put(Context context, String appMonId, String key, String value, long cachedSeconds) {
        Dlog.d("key : " + key + ", value : " + value);
        Dlog.d("expiresSec : " + cachedSeconds);
        try (DiskLruCache cache = getCache(context, appMonId)) {
            DiskLruCache.Editor cacheEditor = cache.edit(key);
            // Expiry is stored as absolute epoch seconds. For example, putting at second 1000 with
            // cachedSeconds 300 stores timestamp 1300.
            CachedValue cachedValue = CachedValue.builder()
                    .timestamp((System.currentTimeMillis()/1000) + cachedSeconds)
                    .value(value)
                    .build();
            String json = new Gson().toJson(cachedValue);

            OutputStreamWriter writer = null;
            try {
                // The JSON is written as UTF-8 into the editor's file for index 0, and is only
                // visible to get after commit.
                writer = new OutputStreamWriter(new FileOutputStream(cacheEditor.getFile(0)), StandardCharsets.UTF_8);
                writer.write(json);
            } finally {
                // close the writer and let any failure through, so the edit is not committed
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (IOException e) {
                        throw e;
                    }
                }
            }

            // commit the edit
            cacheEditor.commit();

            // trim to size and flush the journal
            cache.flush();
        } catch(IOException e) {
            Dlog.e("IOException : " + e.getMessage());
        }
    }
}
