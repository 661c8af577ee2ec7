/*
 * Holds one benefit offer and turns it into a home banner. The constructor reads the offer's
 * string fields, reading offerType and eventPageUrl only when their keys exist, and derives
 * detailUrl from benefitId. getBenefitHomeBanner builds a BenefitHomeBannerModel from the
 * thumbnail and title, and its click logs a usability event carrying the benefit id.
 */
package com.samsung.android.voc.app.home.model;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.web.WebFragParam;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BenefitOfferModel {
    public String benefitId;
    public String title;
    public String thumbnail;
    public String description;
    public String offerType;
    public String eventPageUrl;
    public String detailUrl;

    BenefitOfferModel(){
        // Default Constructor
    }
    @SuppressWarnings("unchecked")
    public BenefitOfferModel(Map<String, Object> rawData){
        benefitId = (String) rawData.get("benefitId");
        title = (String) rawData.get("title");
        thumbnail = (String) rawData.get("thumbnail");
        description = (String) rawData.get("description");
        // These fields stay null when their key is absent; a key present with a non-string value
        // throws ClassCastException.
        if (rawData.containsKey("offerType")) {
            offerType = (String) rawData.get("offerType");
        }
        if (rawData.containsKey("eventPageUrl")) {
            eventPageUrl = (String) rawData.get("eventPageUrl");
        }
        // Concatenation turns a missing benefitId into the text "null"; for example, id "b12"
        // gives ...benefit?benefitId=b12.
        detailUrl = "voc://activity/loyalty/benefit?benefitId=" + benefitId;
    }

    public String getTitle() {
        // Falls back to an empty string, so the banner description is never null.
        return title != null ? title : "";
    }


    public BenefitHomeBannerModel getBenefitHomeBanner() {
        // A banner needs a non-empty thumbnail and benefitId. Otherwise null is returned, which
        // ends BenefitModel's offer loop.
        if (thumbnail == null || thumbnail.isEmpty() || benefitId == null || benefitId.isEmpty() || detailUrl.isEmpty()) {
            return null;
        }

        BenefitHomeBannerModel benefitHomeBannerModel = new BenefitHomeBannerModel();
        benefitHomeBannerModel.setBannerImage(thumbnail);

        benefitHomeBannerModel.setDescription(getTitle());

        // The JSON detail is built once, when the banner is made, and is captured as final by the
        // listener, so every click logs the same id.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("benefitID", benefitId);
            jsonObject.put("id", benefitId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
        argumentsBundle.putString("referer", "SEP1/" + "EEP13");
        benefitHomeBannerModel.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EEP13 click event
                UsabilityLogger.eventLog("SEP1", "EEP13", jsonObject.toString());
            }
        });

        return benefitHomeBannerModel;
    }
}
