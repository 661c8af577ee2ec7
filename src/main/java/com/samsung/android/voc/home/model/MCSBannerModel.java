/*
 * Turns one MCS banner data object into the flat fields a home banner needs and exposes them
 * through BannerModel with type MCS. setData takes the first image entry and the text entries
 * named topLine and bottomLine. Wherever an entry has no link of its own, it falls back to the
 * banner's general info link and click log. equals and hashCode compare every field, so two models
 * filled from the same data are equal.
 */
package com.samsung.android.voc.home.model;

import com.samsung.android.voc.libnetwork.network.mcs.vo.McsBannerDataVO;

import java.util.Objects;

public class MCSBannerModel implements BannerModel {

    /**
     * Set to true by every setData call.
     */
    public boolean firstCall;
    /**
     * Link SSO flag. setData stores "N" when the source value is null or empty.
     */
    public String ssoFlag;

    public String mainImageImageUrl;
    public String mainImageLinkUrl;
    public String mainImageClickLog;
    public String mainImageAlt;

    public String topLineText;
    public String topLineTextColor;
    public String topLineBackgroundColor;
    public String topLineLinkUrl;
    public String topLineClickLog;
    public String topLineAlign;
    public String topLineForceRtl;

    public String bottomLineText;
    public String bottomLineTextColor;
    public String bottomLineBackgroundColor;
    public String bottomLineLinkUrl;
    public String bottomLineClickLog;
    public String bottomLineAlign;
    public String bottomLineForceRtl;

    public String bannerImpression;

    /**
     * True when any tag equals billing, ignoring case.
     */
    public boolean isBillingTag;

    @Override
    public String getImageUrl() {
        return mainImageImageUrl;
    }


    /**
     * Image and text fields are only overwritten for entries present in data. Calling setData
     * again on the same instance therefore keeps the earlier values for absent image or text
     * entries, while the SSO flag, impression log, billing tag and firstCall are always reset.
     */
    public void setData(McsBannerDataVO data) {
        firstCall = true;

        this.ssoFlag = data.linkSsoYn;
        this.bannerImpression = data.impressionLog;

        if (ssoFlag == null || "".equals(ssoFlag)) {
            ssoFlag = "N";
        }

        isBillingTag = false;
        // Null tags are skipped and the loop does not stop at a match, so tags [null, "BILLING"]
        // set the flag.
        for (String tag : data.tags) {
            if (tag != null && tag.equalsIgnoreCase("billing"))
                isBillingTag = true;
        }

        // Only the first image entry is used. An empty image list leaves the main image fields
        // unchanged.
        if (data.getxImage().size() > 0) {
            McsBannerDataVO.xImageVO imageData = data.getxImage().get(0);
            mainImageImageUrl = imageData.value;
            mainImageLinkUrl = imageData.link;
            mainImageClickLog = imageData.clickLog;

            // An image whose link is null or "" takes generalInfoUrl and generalInfoClickLog, and
            // this replaces the image's own click log as well.
            if (imageData.link == null || "".equals(imageData.link)) {
                mainImageLinkUrl = data.generalInfoUrl;
                mainImageClickLog = data.generalInfoClickLog;
            }

            mainImageAlt = imageData.alt;
        }

        if (data.getxText().size() > 0) {
            // Entries with other names are ignored, and a later entry with the same name
            // overwrites an earlier one.
            for (McsBannerDataVO.xTextVO textData : data.getxText()) {
                if ("topLine".equals(textData.entryName)) {
                    topLineText = textData.value;
                    topLineTextColor = textData.fontColor;
                    topLineLinkUrl = textData.link;
                    topLineClickLog = textData.clickLog;
                    topLineAlign = textData.textAlign;
                    topLineForceRtl = textData.isRTL;

                    // Same fallback as for the image: a line with no link of its own gets the
                    // general info link and click log.
                    if (textData.link == null || "".equals(textData.link)) {
                        topLineLinkUrl = data.generalInfoUrl;
                        topLineClickLog = data.generalInfoClickLog;
                    }
                } else if ("bottomLine".equals(textData.entryName)) {
                    bottomLineText = textData.value;
                    bottomLineTextColor = textData.fontColor;
                    bottomLineLinkUrl = textData.link;
                    bottomLineClickLog = textData.clickLog;
                    bottomLineAlign = textData.textAlign;
                    bottomLineForceRtl = textData.isRTL;

                    if (textData.link == null || "".equals(textData.link)) {
                        bottomLineLinkUrl = data.generalInfoUrl;
                        bottomLineClickLog = data.generalInfoClickLog;
                    }
                }
            }
        }
    }

    @Override
    public BANNER_TYPE getBannerType() {
        return BANNER_TYPE.MCS;
    }

    @Override
    public String getTopLineText() {
        return topLineText;
    }

    @Override
    public String getBottomLineText() {
        return bottomLineText;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Because the classes are compared with getClass, a subclass instance never equals an
        // MCSBannerModel.
        if (object == null || getClass() != object.getClass()) return false;

        MCSBannerModel that = (MCSBannerModel) object;
        boolean isEqual = firstCall == that.firstCall && isBillingTag == that.isBillingTag && Objects.equals(mainImageImageUrl, that.mainImageImageUrl) && Objects.equals(mainImageLinkUrl, that.mainImageLinkUrl) && Objects.equals(mainImageClickLog, that.mainImageClickLog) && Objects.equals(mainImageAlt, that.mainImageAlt) && Objects.equals(topLineText, that.topLineText) && Objects.equals(topLineTextColor, that.topLineTextColor) && Objects.equals(topLineBackgroundColor, that.topLineBackgroundColor) && Objects.equals(topLineLinkUrl, that.topLineLinkUrl) && Objects.equals(topLineClickLog, that.topLineClickLog) && Objects.equals(topLineAlign, that.topLineAlign) && Objects.equals(topLineForceRtl, that.topLineForceRtl) && Objects.equals(bottomLineText, that.bottomLineText) && Objects.equals(bottomLineTextColor, that.bottomLineTextColor) && Objects.equals(bottomLineBackgroundColor, that.bottomLineBackgroundColor) && Objects.equals(bottomLineLinkUrl, that.bottomLineLinkUrl) && Objects.equals(bottomLineClickLog, that.bottomLineClickLog) && Objects.equals(bottomLineAlign, that.bottomLineAlign) && Objects.equals(bottomLineForceRtl, that.bottomLineForceRtl) && Objects.equals(bannerImpression, that.bannerImpression) && Objects.equals(ssoFlag, that.ssoFlag);

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models get equal hash codes.
        return Objects.hash(mainImageImageUrl, mainImageLinkUrl, mainImageClickLog, mainImageAlt, topLineText, topLineTextColor, topLineBackgroundColor, topLineLinkUrl, topLineClickLog, topLineAlign, topLineForceRtl, bottomLineText, bottomLineTextColor, bottomLineBackgroundColor, bottomLineLinkUrl, bottomLineClickLog, bottomLineAlign, bottomLineForceRtl, bannerImpression, firstCall, ssoFlag, isBillingTag);
    }
}
