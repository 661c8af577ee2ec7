/*
 * Holds one benefit entry read from a string-keyed map and builds its in-app deep link from the
 * benefit id. The title getter returns an empty string in place of null.
 */
package com.samsung.android.voc.Home.model;

import java.util.Map;

public class BenefitModel {

    public String benefitId;
    public String title;
    public String thumbnail;
    public String description;
    public String detailUrl;

    public BenefitModel(Map<String, Object> model) {
        this.benefitId = (String) model.get("benefitId");
        this.title = (String) model.get("title");
        this.thumbnail = (String) model.get("thumbnail");
        this.description = (String) model.get("description");
        // With no benefitId in the map, the link ends in the text "null".
        this.detailUrl = "voc://activity/loyalty/benefit?benefitId=" + benefitId;
    }

    public String getTitle() {
        return title != null ? title : "";
    }
}
