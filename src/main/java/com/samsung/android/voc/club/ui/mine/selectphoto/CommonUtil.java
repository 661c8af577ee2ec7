package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Image file helpers of the picker and the share-to-post screens: whether a shared file is an
 * image, its EXIF rotation, decoding, rotating and saving a bitmap as JPEG with the original EXIF.
 */
public class CommonUtil {

    private static final String[] IMAGE_ENDINGS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic", ".heif"};

    /**
     * True when the path names an existing file with an image file ending.
     */
    public static boolean isImageFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ending : IMAGE_ENDINGS) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The rotation the EXIF orientation asks for: 0, 90, 180 or 270.
     */
    public static int getExifOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG to the path; null when it can't be written.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies the original's EXIF attributes to the saved copy, with the orientation reset since
     * the copy is already turned upright. Returns the copy's path, or null when it is missing.
     */
    public static String saveExif(String oriPath, String newPath) {
        if (newPath == null) {
            return null;
        }
        try {
            ExifInterface oldExif = new ExifInterface(oriPath);
            ExifInterface newExif = new ExifInterface(newPath);
            for (String tag : new String[]{ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
                    ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
                    ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF}) {
                String value = oldExif.getAttribute(tag);
                if (value != null) {
                    newExif.setAttribute(tag, value);
                }
            }
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            newExif.saveAttributes();
            return newPath;
        } catch (IOException e) {
            return newPath;
        }
    }
}
