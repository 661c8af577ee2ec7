/*
 * Renders a video Uri's frame through Glide as a centre-cropped 640x360 bitmap, saves it as a JPEG
 * in an output directory, and reports the thumbnail's FileProvider Uri. Glide's result is awaited
 * synchronously.
 */
package com.samsung.android.community.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.common.util.MLog;

import java.io.File;
import java.io.FileOutputStream;

public class VideoThumbnailExtractor implements Runnable {
    private Activity activity;
    private String outputDir;
    private String uri;

    private OnThumbnailExtractedListener listener;
    public interface OnThumbnailExtractedListener {
        void onThumbnailExtracted(String uri, String thumbnailUri);
    }

    public VideoThumbnailExtractor(Activity activity, String outputDir, String uri, OnThumbnailExtractedListener listener) {
        this.activity = activity;
        this.outputDir = outputDir;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Without an activity there is no Glide context or UI thread, so nothing is done.
        if (activity == null) {
            return;
        }

        File outputDirectory = new File(outputDir);
        if (!outputDirectory.exists()) {
            outputDirectory.mkdir();
        }

        // The name comes from the Uri string's hash code, so the same Uri always writes to the
        // same file and overwrites any earlier thumbnail.
        String thumbnailPath = outputDir + "/" + uri.hashCode() + "_thumbnail.jpg";

        MLog.debug(thumbnailPath);

        try {
            // Blocks until Glide decodes and crops the frame to exactly 640x360.
            Bitmap bitmap = Glide.with(activity)
                    .asBitmap()
                    .load(uri)
                    .centerCrop()
                    .submit(640, 360)
                    .get();

            try (FileOutputStream fos = new FileOutputStream(thumbnailPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            }
        } catch (Exception e) {
            // Any decode or write error ends the run without calling the listener.
            MLog.error(e.toString());
            return;
        }

        // The listener is called on the UI thread; a failed extraction is only logged.
        if (listener != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The authority is the package name plus ".provider", matching the other
                    // FileProvider lookups.
                    Uri tumbnailUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(thumbnailPath));
                    listener.onThumbnailExtracted(uri, tumbnailUri.toString());
                }
            });
        }
    }
}
