/*
 * Opens EXIF metadata for an image file path and returns null when the path is empty or the file
 * cannot be read, so callers must check for null.
 */
package com.samsung.android.voc.club.ui.post.myutils;

import android.media.ExifInterface;

/**
 * 描述：Exif信息获取工具类
 */
public class ExifUtils {

    public static final String TAG = Logger.getTag(ExifUtils.class);

    public static ExifInterface getExifInfo(String path) {
        ExifInterface exif = null;
        try {
            if (!StringUtil.isEmpty(path)) {
                exif = new ExifInterface(path);
            }
        } catch (Exception e) {
            Logger.e(TAG, "get EXIF failed! path = " + path);
            e.printStackTrace();
        }
        return exif;
    }

}
