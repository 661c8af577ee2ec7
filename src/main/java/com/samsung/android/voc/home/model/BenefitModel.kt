/*
 * Gson-mapped benefits card that combines an optional regional campaign and a list of campaign
 * groups into home banners. The first read of banners builds them once: the regional campaign goes
 * first, then the groups. A single counter that starts at 1 numbers them in that order, and the
 * list stops at MAX_BANNER_SIZE. The view-more click logs an event and opens the benefits action
 * with the card's position.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.ui.CardIds
import kotlin.jvm.internal.Ref
import kotlin.math.max
import unnamed.BannerModel
import unnamed.PrevInfoUtil
import unnamed.ViewMoreCardModel as ExploreLayoutItem

@Keep
class BenefitModel(
    @SerializedName("externalCampaignGroup") private val externalCampaignGroup: BenefitRegionalModel? = null,
    @SerializedName("campaignGroups") private val campaignGroups: List<BenefitGroupModel>? = null,
) : ExploreLayoutItem {
    /**
     * Post-increments the shared counter on every call, even when the group yields no banner.
     */
    private fun groupBanner(counter: Ref.IntRef, it: BenefitGroupModel): BannerModel? {
        return it.toBenefitHomeBannerModel(counter.element++)
    }

    private fun regionalBanner(counter: Ref.IntRef, it: BenefitRegionalModel): BannerModel? {
        return it.toBenefitHomeBannerModel(counter.element++)
    }

    /**
     * A null group list counts as zero.
     */
    private val campaignGroupSize: Int
        get() = campaignGroups?.size ?: 0
    private val externalCampaignSize: Int
        get() = if (externalCampaignGroup == null) 0 else 1
    /**
     * Counts raw entries, so it can exceed banners.size, which drops image-less campaigns and caps
     * at four.
     */
    val benefitSize: Int
        get() = externalCampaignSize + campaignGroupSize

    val banners: List<BannerModel> by lazy { buildBanners() }

    // Adds the non-null mapped banners, keeping the list within MAX_BANNER_SIZE
    private fun <E> MutableList<BannerModel>.addToBanners(
        list: List<E>,
        doMap: (E) -> BannerModel?
    ) {
        // mapNotNull maps the whole list before take, so the counter advances for items past the
        // cap. The max(0, …) keeps take from getting a negative count once four banners exist.
        list.mapNotNull(doMap).take(max(0, MAX_BANNER_SIZE - size)).forEach(this::add)
    }

    private fun buildBanners(): List<BannerModel> {
        val banners = mutableListOf<BannerModel>()
        // Ref.IntRef lets both mapping lambdas share and advance the same index, e.g. regional
        // gets 1 and the groups get 2, 3 and so on.
        val counter: Ref.IntRef = Ref.IntRef().apply { element = FIRST_ITEM_INDEX }
        // The regional banner is added first so it takes the lowest index and always fits under
        // the cap.
        externalCampaignGroup?.let { banners.addToBanners(listOf(it)) { ecg -> regionalBanner(counter, ecg) } }
        banners.addToBanners(campaignGroups.orEmpty()) { cg -> groupBanner(counter, cg) }
        return banners
    }

    override fun title(context: Context): String {
        return context.getString(R.string.explore_layout_title_benefits)
    }

    override fun clickViewMore(view: View) {
        eventLog("SEP1", "EEP12")
        ActionUri.BENEFITS.perform(
            view.context,
            bundleOf(
                "prevInfo" to PrevInfoUtil.makePrevInfo(
                    CardIds.Discover.BENEFIT,
                    "",
                    view.getTag(R.id.tag_card_position) as? Int ?: -1,
                    1
                )
            )
        )
    }

    override val isViewMoreClickable: Boolean = true

    companion object {
        private const val FIRST_ITEM_INDEX = 1
        const val MAX_BANNER_SIZE = 4
    }
}
