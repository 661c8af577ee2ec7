/*
 * Gson-mapped regional campaign whose image URL, event link and subtype fall back to empty
 * strings. toBenefitHomeBannerModel turns it into a banner. Each click fills a new UrlClickAction
 * from these values and the banner index, then runs it.
 */
package com.samsung.android.voc.home.model

import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.BannerModel
import unnamed.LogUtils
import unnamed.UrlClickAction

@Keep
class BenefitRegionalModel(
    @SerializedName("bannerImageUrl") private val rawBanner: String? = null,
    @SerializedName("eventPageUrl") private val rawLink: String? = null,
    @SerializedName("campaignSubType") private val rawRegionalBannerType: String? = null
) {
    val banner: String
        get() = rawBanner ?: DEF_STR
    val link: String
        get() = rawLink ?: DEF_STR
    val regionalBannerType: String
        get() = rawRegionalBannerType ?: DEF_STR

    @Transient
    private val urlClickFactory = { UrlClickAction() }

    fun toBenefitHomeBannerModel(index: Int): BannerModel? {
        // Returning null lets the caller's mapNotNull skip campaigns with no image.
        if (banner.isEmpty()) return null //filter
        // Stores the link in the LogUtils singleton on every conversion of a GALAXYGIFT campaign,
        // before and whether or not the banner is clicked.
        if (GALAXYGIFT == regionalBannerType) LogUtils.getInstance().galaxyGiftLink = link
        return BannerModel("", banner, regionalBannerType) { view: View, screenName: String ->
            onBannerClick(this, index, view, screenName)
        }
    }

    companion object {
        private fun onBannerClick(model: BenefitRegionalModel, index: Int, view: View, screenName: String) {
            val clickAction = model.urlClickFactory()
            clickAction.context = view.context
            clickAction.screenName = screenName
            clickAction.bannerType = model.regionalBannerType
            clickAction.linkUrl = model.link
            clickAction.imageUrl = model.banner
            clickAction.isBanner = true
            // Reports the position one above the index, e.g. index 1 reports position 2.
            clickAction.position = index + 1
            clickAction.onClick(view)
        }

        const val DEF_STR = ""
        const val BANNER_TYPE_GALAXYGIFT = "GALAXYGIFT"
        const val GALAXYGIFT = BANNER_TYPE_GALAXYGIFT
    }
}
