/*
 * Describes one offer for display. Only voucherId is renamed: it is read from the JSON key
 * "couponId", while every other field uses its own name as the key.
 */
package com.samsung.android.loyalty.network.model.benefit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BenefitVO implements Serializable {
    public int couponUserDownloadedYn;
    public String detailContentType;
    public String detailContentUrl;
    public String eventPageUrl;
    public String listImageUrl;
    public String mainContentType;
    public String mainImageUrl;
    public String mainText;
    public String mainVideoDescription;
    public String mainVideoThumbnailUrl;
    public String mainVideoUrl;
    public String offerId;
    public String offerType;
    public int recommendationYn;
    public String title;
    /**
     * Without this annotation, Gson would look for a JSON key named voucherId.
     */
    @SerializedName("couponId")
    public String voucherId;
}
