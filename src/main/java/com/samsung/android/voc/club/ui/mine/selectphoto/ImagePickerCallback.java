/*
 * Declares the two callback shapes the picker config holds: a general one, and one set through
 * setPostCallback that carries an extra boolean.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.graphics.Bitmap;

import java.util.List;

public interface ImagePickerCallback {

    void onImgPickFinish(int position, Bitmap bitmap,String imgPaths,List<String> paths);

    interface PublishPostImagePickerCallback {
        void onPostImgPickFinish(boolean isFinish,int position, Bitmap bitmap,String imgPaths,List<String> paths);
    }
}
