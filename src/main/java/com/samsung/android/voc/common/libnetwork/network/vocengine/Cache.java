package com.samsung.android.voc.common.libnetwork.network.vocengine;

import android.content.Context;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

/**
 * Caches responses on disk, one file per request type
 */
public class Cache {
    Context context;

    /**
     * Construct the object
     * @param context Context
     */
    public Cache(Context context) {
        this.context = context;
    }


    /**
     * Returns the cache directory of the given context
     * @param context Context
     * @return the cache directory
     */
    public File getCacheDir(Context context) {
        // Responses go into a "cacheResponse" subfolder of the app cache directory.
        File dir = new File(context.getCacheDir(), "cacheResponse");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // If the subfolder still cannot be created, the cache directory itself is used, so callers
        // always get a directory.
        if (!dir.isDirectory()) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * Writes the response to the cache file of the given request type
     * @param key the request type
     * @param response the response of the request
     * @throws IOException
     */
    public void Write(VocEngine.RequestType key, String response) throws IOException {
        File dir = getCacheDir(context);

        // The file name is the request type's toString(), so each type holds at most one cached
        // response.
        File cacheFile = new File(dir, key.toString());

        if (!cacheFile.exists()) {
           cacheFile.createNewFile();
        }

        // FileWriter truncates the file, so a new write replaces the previous response for that
        // type.
        try (FileWriter fileWriter = new FileWriter(cacheFile)) {
            fileWriter.write(response);
            fileWriter.flush();
        }
        SCareLog.debug("Cache", "Caching success. [" + key.toString() + "] [response] " + response);
    }

    /**
     * Finds the cache by the request info
     * @param key the request info
     * @return the cache
     * @throws IOException
     */
    public String Read(VocEngine.RequestType key) throws IOException {
        File dir = getCacheDir(context);

        File cacheFile = new File(dir, key.toString());
        // A missing cache file reads as an empty string, not an error.
        if (!cacheFile.exists()) {
            return "";
        }

        FileInputStream fileInputStream = new FileInputStream(cacheFile);
        Scanner scanner = new Scanner(fileInputStream);

        String response = "";
        while (scanner.hasNext()) {
            response += scanner.nextLine();
        }
        fileInputStream.close();
        SCareLog.debug("Cache", "Cache loaded. [" + key.toString() + "] [response] " + response);
        return response;
    }

    /**
     * Deletes a cache by the request info
     * @param key the request info
     */
    public void Delete(VocEngine.RequestType key) {
        File dir = getCacheDir(context);

        File cacheFile = new File(dir, key.toString());

        // Deleting a missing file only logs; it does not throw.
        if (!cacheFile.exists()) {
            SCareLog.i("Cache", "File does not exist. [" + key.toString() + "]");
            return;
        }
        if (cacheFile.delete()) {
            SCareLog.i("Cache", "Delete success. [" + key.toString() + "]");
        } else {
            SCareLog.i("Cache", "Delete fail. [" + key.toString() + "]");
        }
    }
}
