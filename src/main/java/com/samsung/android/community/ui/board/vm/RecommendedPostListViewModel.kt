/*
 * Requests one page of recommended posts, ten per page, using the community and top-level category
 * ids and the inherited sort and filter state; the title is fixed and forum selection is never
 * offered.
 */
package com.samsung.android.community.ui.board.vm

import android.app.Application
import android.os.Bundle

import com.samsung.android.community.R
import com.samsung.android.community.constant.FilterType
import com.samsung.android.community.constant.SortType
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp

import io.reactivex.Single

class RecommendedPostListViewModel(bundle: Bundle, vmApplication: Application) : PostListViewModel(bundle, vmApplication) {
    override val isSelectForumSupported: Boolean = false
    override val title: String = vmApplication.getString(R.string.explore_layout_title_recommended_post)

    override fun getPostListRespSingle(page: Int): Single<PostListResp> {
        val communityId = LithiumNetworkData.getCommunityId()
        val topLevelCategoryId = LithiumNetworkData.getTopLevelCategoryId()
        val pageSize = 10.toString()
        val currentPageNumber = page.toString()
        // These casts throw if sortFilter does not hold a SortType and a FilterType.
        val sortString = (sortFilter.first as SortType).type
        val filterString = (sortFilter.second as FilterType).type
        // Unlike the category lists, no category ids or label are sent, so the base category and
        // current label do not affect this request.
        return LithiumAPIClient.getService().getRecommendedPostList(communityId, topLevelCategoryId, pageSize,
                currentPageNumber, sortString, filterString, LithiumHeaderHelper.getHeaders())
    }
}
