package com.samsung.android.voc.club.weidget.post.richeditor;

import android.app.Activity;
import android.content.Intent;

/**
 * Helpers of the rich editor: picks an image or a video from the gallery; the result comes back to
 * the activity under the given request code.
 */
public class RichEditorUtil {

    public static void getGalleryImg(Activity activity, int requestCode) {
        pick(activity, "image/*", requestCode);
    }

    public static void getGalleryVideo(Activity activity, int requestCode) {
        pick(activity, "video/*", requestCode);
    }

    private static void pick(Activity activity, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
