/*
 * Holds survey fields read by key from a map. A value of the wrong type throws ClassCastException.
 */
package com.samsung.android.voc.home.model;

import java.util.Map;

public class HomeSurveyModel {
    public String surveyCode;
    public String title;
    public String bannerUrl;
    public long startDt;
    public long endDt;

    public HomeSurveyModel(Map<String, Object> data) {
        setData(data);
    }

    private void setData(Map<String, Object> data) {
        this.surveyCode = (String) data.get("surveyCode");
        this.title = (String) data.get("title");
        this.bannerUrl = (String) data.get("bannerUrl");
        // A missing startDt or endDt yields null, and unboxing that null to long throws
        // NullPointerException.
        this.startDt = (long) data.get("startDt");
        this.endDt = (long) data.get("endDt");
    }
}
