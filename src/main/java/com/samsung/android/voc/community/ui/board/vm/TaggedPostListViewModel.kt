/*
 * Shows the posts that carry one tag. The tag name is read from the bundle when the view model is
 * built. Each page request then passes it with baseCategoryId as the board filter, a page size of
 * 10 and the sort filter. The same tag name is used as the screen title.
 */
package com.samsung.android.voc.community.ui.board.vm

import android.app.Application
import android.os.Bundle

import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.community.ui.board.repository.CategoryRepository
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp

import io.reactivex.Single

class TaggedPostListViewModel(
    bundle: Bundle, vmApplication: Application,
    mIdlingResource: UriIdlingResource?, categoryRepository: CategoryRepository?
) : PostListViewModel( // NOLINT
    bundle, vmApplication, mIdlingResource, categoryRepository
) {
    private val tagName: String

    override fun getPostListRespSingle(pageNum: Int): Single<PostListResp> {
        val communityId = LithiumNetworkData.communityId
        val topLevelCategoryId = LithiumNetworkData.topLevelCategoryId
        return LithiumAPIClient.getService()
            .getPostList(
                communityId,
                baseCategoryId,
                null,
                null,
                10.toString(),
                pageNum.toString(),
                sortFilter.first.type,
                "all",
                tagName,
                null,
                topLevelCategoryId,
                sortFilter.second.type(),
                LithiumHeaderHelper.getHeaders()
            )
    }

    override val title: String
        get() = tagName

    init {
        // A missing tagName key gives an empty string, which is then sent as the tag filter and
        // shown as the title.
        tagName = bundle.getString("tagName", "")
    }
}
