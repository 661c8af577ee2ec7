/*
 * Writes a 640×360 center-cropped JPEG thumbnail for a video given as a Uri string. The listener
 * then gets that string and a FileProvider content Uri for the thumbnail. run() blocks while Glide
 * decodes, so it belongs on a worker thread, and the listener is called back on the UI thread only
 * when the thumbnail was written.
 */
package com.samsung.android.voc.community.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.common.util.MLog;

import java.io.File;
import java.io.FileOutputStream;

public class VideoThumbnailExtractor implements Runnable {
    private String outputDir;
    private String uri;
    private Activity activity;
    private OnThumbnailExtractedListener listener;

    public interface OnThumbnailExtractedListener {
        void onThumbnailExtracted(String original, String thumbnail);
    }

    public VideoThumbnailExtractor(Activity activity, String outputDir, String uri, OnThumbnailExtractedListener listener) {
        this.activity = activity;
        this.outputDir = outputDir;
        this.uri = uri;
        this.listener = listener;
    }


    @Override
    public void run() {
        // A null activity ends the run without notifying anyone.
        if (activity == null) {
            return;
        }
        File directory = new File(this.outputDir);
        if (directory.exists() == false) {
            directory.mkdir();
        }

        // Naming by the string's hash means the same Uri always rewrites the same file, and
        // strings with equal hashes share one file.
        final String thumbnailPath = outputDir + "/" + uri.hashCode() + "_thumbnail.jpg";
        MLog.debug(thumbnailPath);
        Bitmap bitmap = null;
        try {
            // Any failure while loading or writing is logged, and the run returns without calling
            // the listener.
            bitmap = Glide.with(activity)
                    .asBitmap()
                    .load(uri)
                    .centerCrop()
                    .submit(640, 360)
                    .get();

            try (FileOutputStream out = new FileOutputStream(thumbnailPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            }
        } catch (Exception e) {
            MLog.error(e.toString());
            return;
        }

        if (listener != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The content Uri is built on the UI thread with the authority
                    // "<package>.provider".
                    Uri contentUri = FileProvider.getUriForFile(activity,
                            activity.getApplicationContext().getPackageName() + ".provider",
                            new File(thumbnailPath));
                    listener.onThumbnailExtracted(uri, contentUri.toString());
                }
            });
        }
    }
}
