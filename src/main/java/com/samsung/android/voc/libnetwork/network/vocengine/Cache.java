/*
 * Keeps one text response per VocEngine.RequestType as a UTF-8 file in the app's cache directory,
 * and names each file by the request type's toString(). write replaces the whole file, read
 * returns its content or an empty string when no file exists, and delete removes it and logs the
 * outcome. All three find the directory through getCacheDir with the Context given to the
 * constructor, so they share the same location.
 */
package com.samsung.android.voc.libnetwork.network.vocengine;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.data.util.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class Cache {

    Context context;

    public Cache(Context context) {
        this.context = context;
    }

    /**
     * Uses the cacheResponse subfolder of the app cache directory and creates it if needed. If it
     * is still not a directory afterwards, because creation failed or a plain file has that name,
     * files go straight into the app cache directory instead.
     */
    public File getCacheDir(Context context) {
        File internalDir = new File(context.getCacheDir(), "cacheResponse");
        if (!internalDir.isDirectory()) {
            internalDir.mkdirs();
        }
        if (!internalDir.isDirectory())
            internalDir = context.getCacheDir();
        return internalDir;
    }

    public void write(VocEngine.RequestType rt, String cacheData) throws IOException {
        File cacheDir = getCacheDir(context);
        File cacheFile = new File(cacheDir, rt.toString());

        if (!cacheFile.exists()) {
            cacheFile.createNewFile();
        }

        // FileOutputStream truncates the file, so each write replaces the previous response rather
        // than appending to it.
        try (FileOutputStream fos = new FileOutputStream(cacheFile);
             OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
             BufferedWriter bw = new BufferedWriter(osw)) {
            bw.write(cacheData);
            bw.flush();
        }
        Log.i("Cache", "Caching success. [" + rt.toString() + "]");
        Logger.debug("Cache", false, () -> "[cachedResponse] " + cacheData);
    }

    public String read(VocEngine.RequestType rt) throws IOException {
        File cacheDir = getCacheDir(context);
        File cacheFile = new File(cacheDir, rt.toString());

        // An empty string stands for no cache, so callers cannot tell a missing file from a cached
        // empty response.
        if (!cacheFile.exists()) {
            return "";
        } else {
            FileInputStream inputStream = new FileInputStream(cacheFile);
            Scanner scanner = new Scanner(inputStream, "UTF-8");
            StringBuilder res = new StringBuilder();
            // Line breaks are dropped because each line is appended directly, so "a\nb" on disk
            // comes back as "ab".
            while (scanner.hasNext()) {
                res.append(scanner.nextLine());
            }
            inputStream.close();
            Log.i("Cache", "Cache loaded. [" + rt.toString() + "]");
            String result = res.toString();
            Logger.debug("Cache", false, () -> "[cachedResponse] " + result);
            return result;
        }
    }

    public void delete(VocEngine.RequestType rt) {
        File cacheDir = getCacheDir(context);
        File cacheFile = new File(cacheDir, rt.toString());

        if (!cacheFile.exists()) {
            Log.i("Cache", "File does not exist. [" + rt.toString() + "]");
        } else {
            if (cacheFile.delete()) {
                Log.i("Cache", "Delete success. [" + rt.toString() + "]");
            } else {
                Log.i("Cache", "Delete fail. [" + rt.toString() + "]");
            }
        }
    }
}
