/*
 * Common view of a home banner: its image URL, its type tag, and top and bottom text lines.
 */
package com.samsung.android.voc.home.model;

public interface BannerModel {

    public enum BANNER_TYPE {
        MCS,
        SURVEY,
    }

    public String getImageUrl();

    public BANNER_TYPE getBannerType();

    public String getBottomLineText();

    public String getTopLineText();

}
