/*
 * Opens an image preview by starting MainActivity with extras for the launch type, the starting
 * index, the file list and the mode.
 */
package com.samsung.android.voc.community.ui.detail.viewholder;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.community.ui.MainActivity;

import java.util.ArrayList;

public class ViewHolderUtil {
    public static void previewImageList(Context context, ArrayList<String> previewList, int initPosition, int mode) {
        // Plain context start, so a non-activity context would need its own task flags.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("launchType", 7);
        intent.putExtra("preview_init_position", initPosition);
        intent.putStringArrayListExtra("fileList", previewList);
        intent.putExtra("type", mode);
        context.startActivity(intent);
    }
}
