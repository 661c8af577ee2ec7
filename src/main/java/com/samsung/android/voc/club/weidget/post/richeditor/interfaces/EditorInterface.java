/*
 * Callback pair for image upload: uploadImg takes an int and a list of strings, and reports back
 * once through onUploadFinish with a string-to-string map.
 */
package com.samsung.android.voc.club.weidget.post.richeditor.interfaces;

import java.util.List;
import java.util.Map;

public interface EditorInterface {
    public interface ImgUploader {
        void uploadImg(int i, List<String> list, UploadListener uploadListener);
    }

    public interface UploadListener {
        void onUploadFinish(Map<String, String> map);
    }
}
