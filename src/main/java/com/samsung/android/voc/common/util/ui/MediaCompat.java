package com.samsung.android.voc.common.util.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Media format conversions: the warranty form turns a HEIF receipt photo into a JPEG before it
 * uploads it.
 */
public class MediaCompat {

    /**
     * Decodes the HEIF image at heifPath and writes it to jpegPath as a JPEG. Throws IOException
     * when the image can't be decoded or written.
     */
    public static void convertHeif2Jpeg(String heifPath, String jpegPath) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(heifPath);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + heifPath);
        }
        try (FileOutputStream out = new FileOutputStream(jpegPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
