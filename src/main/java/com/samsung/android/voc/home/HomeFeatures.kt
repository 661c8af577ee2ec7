/*
 * Turns a list of feature name strings into flags, each fixed at construction except
 * isFeatureEnabled. The community type is the first of communityFeatures whose name is in the
 * list, mapped to WEB or NATIVE.
 */
package com.samsung.android.voc.home

import com.samsung.android.voc.data.config.Feature
import unnamed.DeviceUtils

class HomeFeatures(private val features: List<String>) {

    // Evaluated again on every access
    val isFeatureEnabled: Boolean
        get() = DeviceUtils.Companion.isFeatureEnabled()

    /**
     * COMMUNITYWEB is checked before KHOROS, so with both present the type is WEB; with neither it
     * is null and both community flags are false.
     */
    private val convertToCommunityType =
        communityFeatures
            .firstOrNull { features.contains(it.name) }
            ?.let { communityFeatureTypes[it] }

    val isCommunityWeb: Boolean = convertToCommunityType == CommunityType.WEB
    val isCommunityNative: Boolean = convertToCommunityType == CommunityType.NATIVE

    private val isQnaEnabled = features.contains(Feature.QNA.toString())
    private val isErrorEnabled = features.contains(Feature.ERROR.toString())
    val isBenefitsEnabled = features.contains(Feature.BENEFITS.toString())
    val isArticleEnabled = features.contains(Feature.ARTICLE.toString())

    val isCatalogsEnabled = features.contains(Feature.CATALOGUE.toString())

    enum class CommunityType {
        NATIVE, WEB
    }

    companion object {
        val communityFeatures = arrayOf(Feature.COMMUNITYWEB, Feature.KHOROS)
        private val communityFeatureTypes = mapOf(
            Feature.COMMUNITYWEB to CommunityType.WEB,
            Feature.KHOROS to CommunityType.NATIVE
        )
    }
}
