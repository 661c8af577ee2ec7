/*
 * Extends the MediaObject type with a remote image URL, a width and height kept as strings, and a
 * focus flag.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.samsung.android.voc.club.ui.mine.selectphoto.MediaObject;

public class Image extends MediaObject {

    private String imageUrl;
    private String width;
    private String height;
    private boolean focus;

    /**
     * Returns the local path held by the parent class unchanged; this class keeps no separate
     * absolute-path field.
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

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * The item the preview screen shows now.
     */
    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
