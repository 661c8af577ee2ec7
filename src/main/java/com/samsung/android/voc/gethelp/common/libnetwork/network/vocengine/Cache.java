/*
 * Keeps one text response per request type as a file in the app cache directory, each file named
 * by the RequestType's toString. write replaces that file's contents. read returns the contents,
 * or an empty string when there is no file, and delete removes the file. Every operation resolves
 * the directory again through getCacheDir, so the subdirectory is recreated if it has been removed
 * between calls.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.content.Context;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

//캐시 처리를 위한 클래스
public class Cache {
    Context context;

    public Cache(Context context) {
        this.context = context;
    }

    private File getCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), "cacheResponse");

        if (!cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }

        // Re-checks after mkdirs, which can fail or be blocked by a plain file with the same name;
        // the cache root is used instead.
        if (!cacheDir.isDirectory()) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    public void write(VocEngine.RequestType requestType, String responseCache) throws IOException {
        File cacheDir = getCacheDir(context);
        File cache = new File(cacheDir, requestType.toString());
        if (!cache.exists()) {
            cache.createNewFile();
        }
        // FileWriter truncates the file, so the new response replaces any earlier one rather than
        // appending to it.
        try (FileWriter writer = new FileWriter(cache)) {
            writer.write(responseCache);
            writer.flush();
        }
        SCareLog.debug("Cache", "Caching success. [" + requestType.toString() + "] [response] " + responseCache);
    }

    public String read(VocEngine.RequestType requestType) throws IOException {
        // Stays empty when no cache file exists, so callers get "" rather than an exception.
        String responseCache = "";
        File cacheDir = getCacheDir(context);
        File cache = new File(cacheDir, requestType.toString());

        if(cache.exists()) {
            FileInputStream fi = new FileInputStream(cache);
            Scanner scanner = new Scanner(fi);
            // Lines are joined without separators, so a cached "a\nb" reads back as "ab".
            while (scanner.hasNext()) {
                responseCache += scanner.nextLine();
            }

            fi.close();
            SCareLog.debug("Cache", "Cache loaded. [" + requestType.toString() + "] [response] " + responseCache);
        }
        return responseCache;
    }

    public void delete(VocEngine.RequestType requestType) {
        File cacheDir = getCacheDir(context);
        File cache = new File(cacheDir, requestType.toString());

        if (!cache.exists()) {
            SCareLog.i("Cache", "File does not exist. [" + requestType.toString() + "]");
            return;
        }

        if (cache.delete()) {
            SCareLog.i("Cache", "Delete success. [" + requestType.toString() + "]");
        } else {
            SCareLog.i("Cache", "Delete fail. [" + requestType.toString() + "]");
        }
    }
}
