/*
 * Maps survey models to HeaderBean items, giving each the same fixed value for both linkType and
 * targetType.
 */
@file:JvmName("HomeSurveyModelKt")

package com.samsung.android.voc.club.bean.home

fun HomeSurveyModel.toHeaderBean(): HeaderBean {
    return HeaderBean().apply {
        url = linkUrl
        linkType = 99991110
        monitoringCode = surveyCode
        picture = bannerImgUrl
        targetType = 99991110
        title = this@toHeaderBean.title
    }
}

/**
 * A null receiver gives an empty list.
 */
fun List<HomeSurveyModel>?.toHeaderBeanList(): List<HeaderBean> {
    return this?.map {
        it.toHeaderBean()
    } ?: emptyList()
}
