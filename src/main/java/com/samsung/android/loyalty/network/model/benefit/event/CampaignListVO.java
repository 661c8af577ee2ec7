/*
 * Holds offers, one campaign group and a total count under fixed Gson keys; transform ignores them
 * and returns a new empty list for every view type.
 */
package com.samsung.android.loyalty.network.model.benefit.event;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItemTransformable;
import com.samsung.android.loyalty.common.BenefitsViewType;

@Keep
public class CampaignListVO implements BenefitsItemTransformable {
    /**
     * Starts empty, so the field stays non-null when the JSON lacks "offers".
     */
    @SerializedName("offers")
    public ArrayList<EventVO> benefitList = new ArrayList<>();
    @SerializedName("campaignGroups")
    public CampaignGroupsVO campaignGroups;
    @SerializedName("totalCount")
    public int totalCount;

    @Override
    public List<BenefitsItem> transform(BenefitsViewType tab) {
        return new ArrayList();
    }
}
