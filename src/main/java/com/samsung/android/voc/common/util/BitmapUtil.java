package com.samsung.android.voc.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers of the attachments: the display's size, and shrinking a taken photo in place so
 * that it fits a given size.
 */
public class BitmapUtil {
    public static int getDisplayWidthInPx() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeightInPx() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Rewrites the JPEG at the path scaled down to fit width x height; a smaller image stays. */
    public static void saveDownSizingImage(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || width <= 0 || height <= 0
                || (bounds.outWidth <= width && bounds.outHeight <= height)) {
            return;
        }
        float scale = Math.min((float) width / bounds.outWidth, (float) height / bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        try (FileOutputStream out = new FileOutputStream(path)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.error(e.getMessage());
        }
    }

    /**
     * A frame of the video at the given path or URL, as its thumbnail; null when none can be read.
     */
    public static File createTempImageFile(String prefix, File storageDir) {
        try {
            return File.createTempFile(prefix, ".jpg", storageDir);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap createVideoThumbnail(String url) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new java.util.HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The image at the URI, decoded whole; null when it can't be read. */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.error(e.getMessage());
            return null;
        }
    }

    /** The bitmap written as a JPEG into a temporary file of the app's cache; null when there is none to write. */
    public static File createTempFileFromBitmap(Context context, Bitmap bitmap) {
        File file = bitmap == null ? null : createTempImageFile("shared_", context.getCacheDir());
        if (file == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            Log.error(e.getMessage());
            return null;
        }
    }

    /** The bitmap turned by the degrees (clockwise when positive); the same bitmap for 0. */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
