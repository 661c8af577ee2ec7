package com.samsung.android.voc.community.ui.editor.listener;

public interface OnImageClickListener {

    /**
     * Raised when an image is clicked and supply the image urls
     * @param imageFilePath The image file path
     * @param files The list of files attached to this post
     */
    void onImageClicked(String imageFilePath, String[] files);
}
