/*
 * Callback for a video button click that receives a video URL string.
 */
package com.samsung.android.voc.community.ui.editor.listener;

public interface OnButtonClickListener {
    void onVideoButtonClicked(String videoURL);
}
