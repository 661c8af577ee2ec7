package com.samsung.android.voc.club.ui.zircle.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the downloads.
 */
public class DownloadUtil {
    private static final DownloadUtil sInstance = new DownloadUtil();

    public static DownloadUtil getInstance() {
        return sInstance;
    }

    /**
     * The names of the files in a folder (empty when it is missing).
     */
    public List<String> getFilesAllName(String dirPath) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }
}
