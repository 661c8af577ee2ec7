/*
 * Builds the Discover gate buttons. Each supported feature is keyed by its configured order and
 * the entries are sorted by that key. The first entry whose card already has contents is dropped,
 * and a diagnostics button is appended when fewer than three remain. The models then go to the
 * binding in key order.
 */
package com.samsung.android.voc.home

import android.util.Log
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.CarditemDiscoverGateButtonLayoutBinding
import com.samsung.android.voc.home.model.DiscoverGateMenuModel
import com.samsung.android.voc.home.model.HomeModel
import com.samsung.android.voc.home.model.HomeOrder

class DiscoverGateMenuHelper(private val gateButtons: CarditemDiscoverGateButtonLayoutBinding,
                             private val homeOrder: HomeOrder,
                             private val homeModel: HomeModel) {
    private val logger: Logger = Logger().also { it.tag = "HomeBubbleHelper" }

    fun build(homeFeatures: HomeFeatures) {
        // Keys are order values, so if two features share an order the later put replaces the
        // earlier one: community wins over news, and news over benefits.
        val unorderedMap: HashMap<Int, DiscoverGateMenuModel> = HashMap()
        if(homeFeatures.isBenefitSupported) {
            unorderedMap[homeOrder.benefitOrder] = DiscoverGateMenuModel(R.string.explore_button_benefits, ActionUri.BENEFITS, hasContents = homeModel.isShowBenefitCard, trackingStr = "Benefit")
        }
        if(homeFeatures.isNewsAndTipsSupported) {
            unorderedMap[homeOrder.newsAndTipsOrder] = DiscoverGateMenuModel(R.string.explore_button_news_and_tips, ActionUri.NEWS_AND_TIPS_ACTIVITY, hasContents = homeModel.isShowNewsAndTipsCard, trackingStr = "News & Tips")
        }
        if (homeFeatures.isNativeCommunity) {
            unorderedMap[homeOrder.communityOrder] = DiscoverGateMenuModel(R.string.editors_pick, ActionUri.COMMUNITY_EDITOR_PICKS_LIST, hasContents = homeModel.isShowNativeCommunityCard, trackingStr = "Editor's pick")
        }

        // Sorting puts the lowest order value first, both for the removal scan and for the final
        // list.
        val mapList =  unorderedMap.toSortedMap()

        //Remove the first item that has contents
        for(item in mapList) {
            if(item.value.hasContents) {
                // The loop has to break right after this removal, because advancing an iterator
                // over a map that was just modified throws ConcurrentModificationException.
                mapList.remove(item.key)
                if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "remove menu ${item.value}")
                break
            }
        }

        // Example: benefit at order 2, news at 0 and community at 1, where news has contents. News
        // is removed and two entries remain, so diagnostics is added under Int.MAX_VALUE, which
        // sorts after every real order.
        if(mapList.size < 3) {
            mapList[Int.MAX_VALUE] = DiscoverGateMenuModel(R.string.self_diagnosis_tab, ActionUri.DIAGNOSIS_GATE_ACTIVITY, trackingStr = "Diagnostics")
        }

        val targetList: ArrayList<DiscoverGateMenuModel> = ArrayList()
        for(item in mapList) {
            targetList.add(item.value)
        }

        gateButtons.setList(targetList)
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "result map list is [$mapList]")
    }

    companion object
}
