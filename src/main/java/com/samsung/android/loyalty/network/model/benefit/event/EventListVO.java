package com.samsung.android.loyalty.network.model.benefit.event;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItemTransformable;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemEvents;

import java.util.ArrayList;
import java.util.List;

@Keep
public class EventListVO implements BenefitsItemTransformable {
    @SerializedName("banner")
    public BannerVO banner;
    @SerializedName("offers")
    public ArrayList<EventVO> benefitList = new ArrayList<>();
    @SerializedName("campaignGroups")
    public ArrayList<CampaignGroupsVO> campaignGroups;
    @SerializedName("totalCount")
    public int totalCount;

    @Override
    public List<BenefitsItem> transform(BenefitsViewType tab) {
        ArrayList arrayList = new ArrayList();
        // The row count is driven by totalCount, not by benefitList. A zero count yields no rows
        // even if offers were parsed.
        if (this.totalCount == 0) {
            return arrayList;
        }
        // Exactly one combined row of the events and campaign groups; campaignGroups may still be
        // null if the response omitted it. The banner is a row of its own (BenefitsItemBanner).
        arrayList.add(new BenefitsItemEvents(this.benefitList, this.campaignGroups, tab));
        return arrayList;
    }
}
