/*
 * Holds one campaign group from the benefits data and turns it into a home banner. The constructor
 * reads three string keys and derives detailUrl from campaignGroupId. getBenefitHomeBanner then
 * builds a BenefitHomeBannerModel whose image is the banner URL and whose description is the
 * title. Its click handler logs a usability event carrying the campaign group id.
 */
package com.samsung.android.voc.app.home.model;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.web.WebFragParam;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BenefitGroupModel {
    public String campaignGroupId;
    public String title;
    public String bannerImageUrl;
    public String detailUrl;

    BenefitGroupModel(){
        // Default Constructor
    }
    public BenefitGroupModel(Map<String, Object> rawData){
        campaignGroupId = (String) rawData.get("campaignGroupId");
        title = (String) rawData.get("title");
        bannerImageUrl = (String) rawData.get("bannerImageUrl");
        // This is built by string concatenation, so a missing id gives a URL ending in the text
        // "null" rather than a null field; for example, id "g7" gives ...campaign?campaignId=g7.
        detailUrl = "voc://activity/loyalty/campaign?campaignId=" + campaignGroupId;
    }

    public String getTitle() {
        // Never returns null, so the banner description is an empty string when no title was sent.
        return title != null ? title : "";
    }

    public BenefitHomeBannerModel getBenefitHomeBanner() {
        // Returns null when the image URL or the campaign group id is null or empty. A null here
        // makes BenefitModel stop adding group banners.
        if (bannerImageUrl == null || bannerImageUrl.isEmpty() || campaignGroupId == null || campaignGroupId.isEmpty() || detailUrl.isEmpty()) {
            return null;
        }

        BenefitHomeBannerModel benefitHomeBannerModel = new BenefitHomeBannerModel();
        benefitHomeBannerModel.setBannerImage(bannerImageUrl);

        benefitHomeBannerModel.setDescription(getTitle());

        benefitHomeBannerModel.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EEP13 click event
                JSONObject jsonObject = new JSONObject();
                try {
                    // A JSONException is only printed, and the event is still logged with whatever
                    // keys were put.
                    jsonObject.put("campaignID", campaignGroupId);
                    jsonObject.put("id", campaignGroupId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle argumentsBundle = new Bundle();
                argumentsBundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                argumentsBundle.putString("referer", "SEP1/" + "EEP13");

                // Logs screen SEP1, event EEP13 with the JSON detail. The listener reads
                // campaignGroupId from this model when the click happens.
                UsabilityLogger.eventLog("SEP1", "EEP13", jsonObject.toString());
            }
        });

        return benefitHomeBannerModel;
    }
}
