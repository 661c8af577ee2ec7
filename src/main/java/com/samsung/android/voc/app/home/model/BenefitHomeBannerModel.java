package com.samsung.android.voc.app.home.model;

import android.view.View;

/**
 * A benefit banner of the home answer (a campaign group, offer or regional benefit): its image, its
 * text and what a tap on it does, as the benefit models set them.
 */
public class BenefitHomeBannerModel {
    private String bannerImage;
    private String description;
    private View.OnClickListener listener;

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
