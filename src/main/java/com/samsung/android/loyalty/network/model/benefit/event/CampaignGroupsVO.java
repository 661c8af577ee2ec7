/*
 * Holds one campaign group, with its id, title, images and the offer ids it includes, plus a
 * toString for debugging.
 */
package com.samsung.android.loyalty.network.model.benefit.event;

import androidx.annotation.Keep;

import java.util.ArrayList;

import unnamed.ToStringEndChar;

@Keep
public class CampaignGroupsVO {
    public String bannerImageUrl;
    public String campaignGroupId;
    public String detailImageUrl;
    public ArrayList<String> offerIds;
    public String title;

    public String toString() {
        // Only detailImageUrl and offerIds are wrapped in single quotes; title and the closing
        // brace go to ToStringEndChar.finish, which produces the result.
        StringBuilder sb = new StringBuilder("CampaignGroupsVO{bannerImageUrl=");
        sb.append(this.bannerImageUrl);
        sb.append(", campaignGroupId=");
        sb.append(this.campaignGroupId);
        sb.append(", detailImageUrl='");
        sb.append(this.detailImageUrl);
        sb.append("', offerIds='");
        sb.append(this.offerIds);
        sb.append("', title=");
        return ToStringEndChar.finish('}', this.title, sb);
    }
}
