package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.samsung.android.voc.club.ui.mine.selectphoto.MediaObject;

public class Image extends MediaObject {

    private String imageUrl;

    /**
     * An alias for the local path inherited from MediaObject. imageUrl is held separately.
     */
    public String getAbsPath() {
        return getLocalPath();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
