/*
 * Builds a campaign group entry from a loosely typed map and derives its detail address from the
 * group id.
 */
package com.samsung.android.voc.home.model;

import java.util.Map;

public class GroupModel {

    public String campaignGroupId;
    public String title;
    public String bannerImageUrl;
    public String detailUrl;

    public GroupModel(Map<String, Object> item) {
        // Each cast throws ClassCastException if the map holds a non-String value under that key.
        campaignGroupId = (String)item.get("campaignGroupId");
        title = (String)item.get("title");
        bannerImageUrl = (String)item.get("bannerImageUrl");
        // If the map lacks campaignGroupId, concatenation appends the text "null" here.
        detailUrl = "voc://activity/loyalty/campaign?campaignId=" + campaignGroupId;
    }

    public String getTitle() {
        return (title != null) ? title : "";
    }
}
