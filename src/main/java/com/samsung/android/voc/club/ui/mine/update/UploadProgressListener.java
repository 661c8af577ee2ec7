/*
 * Progress callback for uploads; callers compute a percentage as progress * 100 / max.
 */
package com.samsung.android.voc.club.ui.mine.update;

public interface UploadProgressListener {
    void onProgress(long max, long progress);
}
