/*
 * Lists posts that carry one tag, read from the creating Bundle, and shows that tag as the screen
 * title.
 */
package com.samsung.android.community.ui.board.vm

import android.app.Application
import android.os.Bundle

import com.samsung.android.community.constant.FilterType
import com.samsung.android.community.constant.SortType
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp

import io.reactivex.Single

class TaggedPostListViewModel(bundle: Bundle, vmApplication: Application) : PostListViewModel(bundle, vmApplication) {
    override val isSelectForumSupported: Boolean = false
    override val title: String
    private val tagName: String

    init {
        // A missing "tagName" key gives an empty string, which then becomes both the title and the
        // tag filter.
        tagName = bundle.getString("tagName", "")
        title = tagName
    }

    override fun getPostListRespSingle(page: Int): Single<PostListResp> {
        val communityId = LithiumNetworkData.getCommunityId()
        val topLevelCategoryId = LithiumNetworkData.getTopLevelCategoryId()
        val pageSize = 10.toString()
        val currentPageNumber = page.toString()
        val sortString = (sortFilter.first as SortType).type
        val filterString = (sortFilter.second as FilterType).type
        // baseCategoryId fills the slot that CommonPostListViewModel uses for non-board ids, and
        // tagName fills the slot it leaves null; board ids and the label are not sent, and pages
        // hold ten posts.
        return LithiumAPIClient.getService().getPostList(communityId, baseCategoryId, null, null, pageSize,
                currentPageNumber, sortString, "all", tagName, null, topLevelCategoryId, filterString,
                LithiumHeaderHelper.getHeaders())
    }
}
