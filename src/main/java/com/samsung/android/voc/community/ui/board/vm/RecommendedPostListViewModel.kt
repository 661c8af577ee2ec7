/*
 * Loads recommended posts from the community API one page at a time, scoped to the community id
 * and top-level category. It supplies a fixed title from resources and reports that forum
 * selection is off.
 */
package com.samsung.android.voc.community.ui.board.vm

import android.app.Application
import android.os.Bundle

import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.loyalty.R
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp

import io.reactivex.Single

class RecommendedPostListViewModel(bundle: Bundle, vmApplication: Application, mIdlingResource : UriIdlingResource?) :
    PostListViewModel(bundle, vmApplication, mIdlingResource) {
    /**
     * Not changed anywhere in this class, so isSelectForumSupported returns false.
     */
    private var isSelectForumSupported: Boolean = false
    private val title: String = vmApplication.getString(R.string.explore_layout_title_recommended_post)
    override fun isSelectForumSupported(): Boolean = isSelectForumSupported

    override fun getTitle(): String = title

    /**
     * Asks for page pageNum with a page size of 10, sent as strings, along with the two parts of
     * the current sort filter and fresh request headers.
     */
    override fun getPostListRespSingle(pageNum :Int): Single<PostListResp> = LithiumAPIClient.service.getRecommendedPostList(
        LithiumNetworkData.getCommunityId(),
        LithiumNetworkData.getTopLevelCategoryId(),
        10.toString(),
        pageNum.toString(),
        sortFilter.first.type,
        sortFilter.second.type,
        LithiumHeaderHelper.getHeaders()
    )
}
