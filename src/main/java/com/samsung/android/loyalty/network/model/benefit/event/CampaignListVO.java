package com.samsung.android.loyalty.network.model.benefit.event;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.au;
import unnamed.iu;
import unnamed.qt;

@Keep
public class CampaignListVO implements au {
    @SerializedName("offers")
    public ArrayList<EventVO> benefitList = new ArrayList<>();
    @SerializedName("campaignGroups")
    public CampaignGroupsVO campaignGroups;
    @SerializedName("totalCount")
    public int totalCount;

    /**
     * Always returns a new empty list, whatever the tab, so these offers never become rows through
     * this method.
     */
    @Override // unnamed.au
    public List<qt> transform(iu tab) {
        return new ArrayList();
    }
}
