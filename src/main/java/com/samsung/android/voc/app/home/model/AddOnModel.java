/*
 * Builds a list of survey entries from a map of care banners. The constructor passes the map to
 * setData, which keeps only banners whose image link URL contains "surveyCode" and wraps each one
 * in a HomeSurveyModel. The map's "careBanner" value must be a List of Banner; any other value
 * leaves the list empty.
 */
package com.samsung.android.voc.app.home.model;

import com.samsung.android.voc.club.bean.home.HomeSurveyModel;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddOnModel {
    private ArrayList<HomeSurveyModel> homeSurveyModelList = new ArrayList<>();

    public AddOnModel(Map<String, Object> surveyData) {
        setData(surveyData);
    }

    private void setData(Map<String, Object> surveyData) {
        if (surveyData.containsKey("careBanner")) {
            List<Banner> banners = null;
            // The instanceof check guards the unchecked cast, but element types are not checked,
            // so the loop treats every entry as a Banner.
            if (surveyData.get("careBanner") instanceof List) {
                banners = (List<Banner>)surveyData.get("careBanner");
            }
            if (banners != null) {
                for (Banner banner : banners) {
                    // A banner with a null link URL, or one without "surveyCode", is dropped. Kept
                    // banners stay in input order.
                    if (banner.getBannerImage().getLinkUrl() != null &&
                            banner.getBannerImage().getLinkUrl().contains("surveyCode")) {
                        homeSurveyModelList.add(new HomeSurveyModel(banner));
                    }
                }
            }
        }
    }

    public List<HomeSurveyModel> getHomeSurveyModelList() {
        // Returns the internal list itself, so changes made by callers show up here.
        return homeSurveyModelList;
    }
}
