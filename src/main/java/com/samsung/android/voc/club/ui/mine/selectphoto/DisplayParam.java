/*
 * Holds one image request's options as a mutable bean. Only url, view and placeholder have setters
 * here. Every other field keeps its default: no error image, no size override, both caches on, no
 * listener, no circle and no rounding.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

/**
 * What ImagePlayer loads and how: the url, the target view, placeholder and error images (0: none),
 * a size override (0: none), caching, and circle or rounded-corner cropping. Caches are on unless
 * turned off.
 */
public class DisplayParam {
    private String url;
    private ImageView imageView;
    /**
     * These are drawable resource ids, where 0 means no image is shown for that state.
     */
    private int holder_rid;
    private int failed_rid;
    private int width;
    private int height;
    private boolean cacheInMemory = true;
    private boolean cacheInDisk = true;
    /**
     * A raw type, so a Glide RequestListener for any resource type can be stored here.
     */
    private RequestListener requestListener;
    private boolean circle;
    /**
     * The corner radius, where 0 keeps square corners. Circle cropping is the separate flag above.
     */
    private int roundCorner;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getHolder_rid() {
        return holder_rid;
    }

    public void setHolder_rid(int holder_rid) {
        this.holder_rid = holder_rid;
    }

    public int getFailed_rid() {
        return failed_rid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheInDisk() {
        return cacheInDisk;
    }

    public RequestListener getRequestListener() {
        return requestListener;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getRoundCorner() {
        return roundCorner;
    }
}
