/*
 * Copies a survey Banner's image, link and posting period into fields once, at construction. The
 * setters are private, so callers only read the values taken from the banner.
 */
package com.samsung.android.voc.club.bean.home

import com.samsung.android.voc.common.util.UriUtils
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner.Banner

class HomeSurveyModel(
    surveyBanner: Banner
){
    var surveyCode: String = ""
        private set
    var title: String = ""
        private set
    var linkUrl: String = ""
        private set
    var bannerImgUrl: String = ""
        private set
    private var startDt: Long = 0L
    private var endDt: Long = 0L

    init {
        setData(surveyBanner)
    }

    private fun setData(surveyBanner: Banner) {
        val period = surveyBanner.postingPeriod
        val banner = surveyBanner.bannerImage
        // surveyCode is read from the surveyCode query parameter of the banner link, while linkUrl
        // keeps the whole link as a string.
        surveyCode = UriUtils.getQueryParameter(banner.linkUrl, "surveyCode")

        linkUrl = banner.linkUrl.toString()
        bannerImgUrl = banner.imageUrl
        title = banner.voiceAssistance
        startDt = period.from
        endDt = period.to
    }
}
