/*
 * Adapts a HomeSurveyModel to BannerModel with type SURVEY. The image comes from its bannerUrl,
 * and both text lines are empty strings.
 */
package com.samsung.android.voc.home.model;

public class SurveyBannerModel implements BannerModel {
    private HomeSurveyModel homeSurveyModel;

    public SurveyBannerModel(HomeSurveyModel homeSurveyModel) {
        this.homeSurveyModel = homeSurveyModel;
    }

    public HomeSurveyModel getHomeSurveyModel() {
        return homeSurveyModel;
    }

    @Override
    public String getImageUrl() {
        // Reads the wrapped model on each call, so a null model passed to the constructor throws
        // NullPointerException here.
        return homeSurveyModel.bannerUrl;
    }

    @Override
    public BANNER_TYPE getBannerType() {
        return BANNER_TYPE.SURVEY;
    }

    @Override
    public String getBottomLineText() {
        return "";
    }

    @Override
    public String getTopLineText() {
        return "";
    }


}
