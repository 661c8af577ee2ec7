/*
 * Holds one loyalty benefit offer read from a parameters map and turns it into a home banner. The
 * constructor copies the fields and derives an in-app benefit link from the benefit id.
 * getBenefitHomeBanner builds a banner only when the thumbnail, id and link exist, and prepares
 * the navigation arguments ahead of time. For an offer of type "2" that has an event page, those
 * arguments include an EventVO. A click logs the event and opens the link with those arguments.
 */
package com.samsung.android.voc.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;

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
    /**
     * Stays empty when the map is null or the benefit id is empty. An empty link suppresses the
     * banner.
     */
    public String detailUrl = "";

    BenefitOfferModel(Map<String, Object> paramsMap) {
        if (paramsMap == null) return;
        benefitId = (String)paramsMap.get("benefitId");
        title = (String)paramsMap.get("title");
        thumbnail = (String)paramsMap.get("thumbnail");
        description = (String)paramsMap.get("description");
        offerType = (String)paramsMap.get("offerType");
        eventPageUrl = (String)paramsMap.get("eventPageUrl");
        if( !TextUtils.isEmpty( benefitId ) ) {
            detailUrl = "voc://activity/loyalty/benefit?benefitId=" + benefitId;
        } else {
            detailUrl = "";
        }
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    /**
     * Returns null when any of the thumbnail, benefit id or link is null or empty.
     */
    @Nullable
    public BenefitHomeBannerModel getBenefitHomeBanner() {
        if (thumbnail == null || thumbnail.isEmpty() || benefitId == null || benefitId.isEmpty() || detailUrl.isEmpty()) {
            return null;
        }
        BenefitHomeBannerModel benefitHomeBannerModel = new BenefitHomeBannerModel();
        benefitHomeBannerModel.setBannerImage(thumbnail);
        benefitHomeBannerModel.setDescription(getTitle());
        // This bundle is built once per banner and captured by the listener, so every click passes
        // the same arguments, including any event extra.
        Bundle args = new Bundle();
        args.putBoolean(WebFragParam.EXTERNAL.toString(), true);
        args.putString("referer", "SEP1/EEP13");
        // Event offers carry their event page along to the detail screen
        if (offerType != null && offerType.equals("2") && eventPageUrl != null && !eventPageUrl.isEmpty()) {
            EventVO eventVO = new EventVO();
            eventVO.offerId = benefitId;
            eventVO.title = title;
            eventVO.offerType = offerType;
            eventVO.eventPageUrl = eventPageUrl;
            args.putSerializable("event", eventVO);
        }
        benefitHomeBannerModel.setListener(view -> {
            // The JSON object comes from the DI provider, and both keys carry the benefit id.
            JSONObject jsonObject = DIObjectKt.provideJsonObject();
            try {
                jsonObject.put("benefitID", benefitId);
                jsonObject.put("id", benefitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DIUsabilityLogKt.eventLog("SEP1", "EEP13", jsonObject.toString());
            ActionUri.GENERAL.perform(view.getContext(), detailUrl, args);
        });
        return benefitHomeBannerModel;
    }
}
