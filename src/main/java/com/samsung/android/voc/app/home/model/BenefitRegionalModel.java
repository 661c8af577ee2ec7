/*
 * Holds one regional banner entry and turns it into a home banner. Each of the three keys is read
 * only when present. getBenefitHomeBanner uses the banner image, puts the banner type into the
 * description and attaches a click listener with an empty body.
 */
package com.samsung.android.voc.app.home.model;

import android.text.TextUtils;

import java.util.Map;

public class BenefitRegionalModel {
    public String banner;
    public String link;
    public String regionalBannerType;

    BenefitRegionalModel() {
        // Default Constructor
    }
    public BenefitRegionalModel(Map<String, Object> rawData){
        if (rawData.containsKey("banner")) {
            banner = (String) rawData.get("banner");
        }
        if (rawData.containsKey("link")) {
            link = (String) rawData.get("link");
        }
        if (rawData.containsKey("bannerType")) {
            regionalBannerType = (String) rawData.get("bannerType");
        }
    }

    public BenefitHomeBannerModel getBenefitHomeBanner() {
        // The first clause is true only when the type equals "GALAXYENTERTAINER". So null is
        // returned for that type or for a null or empty banner image, and "ONTHESPOT" and all
        // other types pass. regionalBannerType must be non-null here, since equals is called on
        // it.
        if (!regionalBannerType.equals("ONTHESPOT") && regionalBannerType.equals("GALAXYENTERTAINER") || TextUtils.isEmpty(banner)) {
            return null;
        }

        BenefitHomeBannerModel benefitHomeBannerModel = new BenefitHomeBannerModel();
        benefitHomeBannerModel.setBannerImage(banner);

        benefitHomeBannerModel.setDescription(regionalBannerType);
        benefitHomeBannerModel.setListener(view -> {
            // TODO Regional banner onclick Event
        });

        return benefitHomeBannerModel;
    }
}
