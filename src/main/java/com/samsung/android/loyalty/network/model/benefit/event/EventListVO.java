package com.samsung.android.loyalty.network.model.benefit.event;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.au;
import unnamed.iu;
import unnamed.qt;
import unnamed.yt;

@Keep
public class EventListVO implements au {
    @SerializedName("banner")
    public BannerVO banner;
    @SerializedName("offers")
    public ArrayList<EventVO> benefitList = new ArrayList<>();
    @SerializedName("campaignGroups")
    public ArrayList<CampaignGroupsVO> campaignGroups;
    @SerializedName("totalCount")
    public int totalCount;

    @Override // unnamed.au
    public List<qt> transform(iu tab) {
        ArrayList arrayList = new ArrayList();
        // The row count is driven by totalCount, not by benefitList. A zero count yields no rows
        // even if offers were parsed.
        if (this.totalCount == 0) {
            return arrayList;
        }
        // Exactly one combined row. banner and campaignGroups may still be null if the response
        // omitted them.
        arrayList.add(new yt(this.banner, this.benefitList, this.campaignGroups));
        return arrayList;
    }
}
