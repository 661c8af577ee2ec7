package com.samsung.android.voc.home.model

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.CardIds.Discover
import com.samsung.android.voc.common.web.WebFragParam
import unnamed.BenefitHomeBannerModel
import com.samsung.android.voc.common.di.extension.eventLog
import unnamed.Logger
import unnamed.PrevInfoUtil

@Keep
data class BenefitGroupModel(
    @field:SerializedName("campaignHashId")
    val campaignHashId: String? = null,
    @field:SerializedName("campaignGroupHashId")
    val campaignGroupHashId: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("bannerImageUrl")
    val bannerImageUrl: String? = null,
    @field:SerializedName("group")
    val group: Boolean = false,
) {
    /**
     * Always returns campaignHashId, even for a group, unlike getContentId.
     */
    fun getId(): String? = campaignHashId
    /**
     * A null selected id becomes "", so the banner id and prevInfo never receive null.
     */
    private fun getContentId(): String = when (group) {
        true -> campaignGroupHashId
        else -> campaignHashId
    } ?: EMPTY_STRING

    /**
     * The URL uses only the id that matches the group flag and never falls back to the other one.
     * For example, group=false with campaignHashId "abc" gives DETAIL_BASE_URL + "abc", while
     * group=true with an empty campaignGroupHashId gives null.
     */
    fun getDetailUrl(): String? {
        when {
            !group && campaignHashId.isNullOrEmpty().not() -> return DETAIL_BASE_URL + campaignHashId
            group && campaignGroupHashId.isNullOrEmpty().not() -> return DETAIL_GROUP_BASE_URL + campaignGroupHashId
        }
        return null
    }

    fun displayTitle() = title.orEmpty()

    fun toBenefitHomeBannerModel(itemIndex: Int) = BenefitHomeBannerModel(
        id = getContentId(),
        imageUrl = bannerImageUrl.orEmpty(),
        title = displayTitle(),
        onClicked = onClicked@{ view: View, parentClickId: String? ->
            val detailUrl = getDetailUrl()
            // Without a link the tap only writes an error log; no analytics event is sent and
            // nothing opens.
            if (detailUrl == null) {
                Logger.e("No detail url")
                return@onClicked
            }
            eventLog("SEP1", "EEP13", parentClickId)

            // EXTERNAL is set to true and the referer matches the logged page/event pair.
            // itemIndex goes into prevInfo as given, with no +1, and the card position falls back
            // to -1 when the view tag is missing.
            val bundle = Bundle().apply {
                putBoolean(WebFragParam.EXTERNAL.toString(), true)
                putString(KEY_REFERER, "SEP1/EEP13")
                val prevInfo = PrevInfoUtil.makePrevInfo(
                    Discover.BENEFIT,
                    getContentId(),
                    view.getTag(R.id.tag_card_position) as? Int ?: -1,
                    itemIndex
                )
                putString("prevInfo", prevInfo)
            }
            ActionUri.GENERAL.perform(
                view.context,
                detailUrl,
                bundle
            )
        }
    )

    companion object {
        private const val KEY_REFERER = "referer"
        const val DETAIL_BASE_URL = "voc://activity/loyalty/benefit?benefitId="
        const val DETAIL_GROUP_BASE_URL = "voc://activity/loyalty/campaign?campaignId="
        const val EMPTY_STRING = ""
    }
}
