/*
 * Supplies the editor's picks list. Each page comes from the recommended-posts endpoint for the
 * current community and top-level category, with a page size of 10 and both parts of the sort
 * filter. The screen title is the fixed editors_pick string.
 */
package com.samsung.android.voc.community.ui.board.vm

import android.app.Application
import android.os.Bundle

import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.R
import com.samsung.android.voc.community.ui.board.repository.CategoryRepository
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp

import io.reactivex.Single

class EditorPicksPostListViewModel(
    bundle: Bundle, vmApplication: Application,
    mIdlingResource: UriIdlingResource?, categoryRepository: CategoryRepository?
) : PostListViewModel( // NOLINT
    bundle, vmApplication, mIdlingResource, categoryRepository
) {
    override fun getPostListRespSingle(pageNum: Int): Single<PostListResp> {
        val communityId = LithiumNetworkData.communityId
        val topCateId = LithiumNetworkData.topLevelCategoryId
        return LithiumAPIClient.getService()
            .getRecommendedPostList(
                communityId,
                topCateId,
                10.toString(),
                pageNum.toString(),
                sortFilter.first.type,
                sortFilter.second.type(),
                LithiumHeaderHelper.getHeaders()
            )
    }

    /**
     * Resolved once when the view model is built, rather than read from resources on each access
     * like a getter would.
     */
    override val title: String = vmApplication.getString(R.string.editors_pick)
}
