/*
 * Holds one loyalty campaign group read from a parameters map and turns it into a home banner. The
 * constructor copies the fields and derives an in-app campaign link from the group id.
 * getBenefitHomeBanner builds a banner only when the image, id and link are all present. The
 * banner's click listener logs the event and opens that link through ActionUri.
 */
package com.samsung.android.voc.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.web.WebFragParam;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BenefitGroupModel {

    public String campaignGroupId;
    public String title;
    public String bannerImageUrl;
    /**
     * Stays empty when the map is null or the group id is empty. getBenefitHomeBanner treats an
     * empty link as no banner.
     */
    public String detailUrl = "";

    BenefitGroupModel(Map<String, Object> paramsMap) {
        if (paramsMap == null) return;
        campaignGroupId = (String)paramsMap.get("campaignGroupId");
        title = (String)paramsMap.get("title");
        bannerImageUrl = (String)paramsMap.get("bannerImageUrl");
        if( !TextUtils.isEmpty( campaignGroupId ) ) {
            detailUrl = "voc://activity/loyalty/campaign?campaignId=" + campaignGroupId;
        } else {
            detailUrl = "";
        }
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    /**
     * Returns null when any of the image URL, group id or link is null or empty.
     */
    @Nullable
    public BenefitHomeBannerModel getBenefitHomeBanner() {
        if (bannerImageUrl == null || bannerImageUrl.isEmpty() || campaignGroupId == null || campaignGroupId.isEmpty() || detailUrl.isEmpty()) {
            return null;
        }
        BenefitHomeBannerModel benefitHomeBannerModel = new BenefitHomeBannerModel();
        benefitHomeBannerModel.setBannerImage(bannerImageUrl);
        benefitHomeBannerModel.setDescription(getTitle());
        // The argument bundle is built afresh on each click. It marks the page as external and
        // passes the same referer that is used in the log call.
        benefitHomeBannerModel.setListener(view -> {
            JSONObject jsonObject = new JSONObject();
            try {
                // Both keys carry the group id, so id "g1" logs {"campaignID":"g1","id":"g1"}.
                jsonObject.put("campaignID", campaignGroupId);
                jsonObject.put("id", campaignGroupId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle args = new Bundle();
            args.putBoolean(WebFragParam.EXTERNAL.toString(), true);
            args.putString("referer", "SEP1/EEP13");
            DIUsabilityLogKt.eventLog("SEP1", "EEP13", jsonObject.toString());
            ActionUri.GENERAL.perform(view.getContext(), detailUrl, args);
        });
        return benefitHomeBannerModel;
    }
}
