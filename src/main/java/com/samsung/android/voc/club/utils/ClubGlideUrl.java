package com.samsung.android.voc.club.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * The url of a club image, as Glide loads it.
 */
public class ClubGlideUrl extends GlideUrl {
    public ClubGlideUrl(String url) {
        super(url);
    }
}
