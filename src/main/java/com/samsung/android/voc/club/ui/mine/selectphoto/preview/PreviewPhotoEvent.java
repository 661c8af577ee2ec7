/*
 * Carries a preview result over the event bus: the image list, a fixed key string and whether the
 * user confirmed. Only the two-argument constructor sets fields, and it leaves images, currentPos
 * and canSelectCount at their defaults.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;

import java.util.ArrayList;

public class PreviewPhotoEvent {
    public ArrayList<Image> images;
    public ArrayList<Image> previewList;
    public String key;
    public int currentPos;
    public int canSelectCount;
    public boolean confirmed;

    public PreviewPhotoEvent(ArrayList<Image> previewList, boolean confirmed) {
        this.previewList = previewList;
        this.key = "img_preview_list";
        this.confirmed = confirmed;
    }

    public PreviewPhotoEvent() {
        throw null;
    }

    public PreviewPhotoEvent(int i) {
    }
}
