/*
 * Builds the post list request for the general board screen and picks its title.
 * getPostListRespSingle splits targetCategoryList into board and non-board ids. It sends them as
 * comma-joined lists along with the page number, a page size of 10, the current sort filter and
 * the current label. The title getter falls back through fixed strings and the base category name.
 */
package com.samsung.android.voc.community.ui.board.vm

import android.app.Application
import android.os.Bundle

import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.R
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.ui.board.repository.CategoryRepository
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp

import io.reactivex.Single

class CommonPostListViewModel(
    bundle: Bundle,
    private val vmApplication: Application,
    mIdlingResource: UriIdlingResource?,
    categoryRepository: CategoryRepository?
) :
    PostListViewModel( // NOLINT
        bundle,
        vmApplication,
        mIdlingResource,
        categoryRepository
    ) {
    override fun getPostListRespSingle(pageNum: Int): Single<PostListResp> {
        val boardIdList: MutableList<String> = ArrayList()
        val categoryList: MutableList<String> = ArrayList()
        // Example: boards a and b plus category c give boardTitle "a,b" and boardId "c"; board ids
        // go in boardTitle and all others in boardId.
        for (category in targetCategoryList) {
            if (category.isBoard) {
                boardIdList.add(category.vo.id)
            } else {
                categoryList.add(category.vo.id)
            }
        }
        // Each list stays null when it is empty, so a target list holding only boards sends no
        // boardId.
        var boardId: String? = null
        if (categoryList.isNotEmpty()) {
            boardId = categoryList.joinToString(",")
        }
        var boardTitle: String? = null
        if (boardIdList.isNotEmpty()) {
            boardTitle = boardIdList.joinToString(",")
        }
        val communityId = LithiumNetworkData.communityId
        val topLevelCategoryId = LithiumNetworkData.topLevelCategoryId
        return LithiumAPIClient.getService()
            .getPostList(
                communityId,
                boardId,
                boardTitle,
                null,
                10.toString(),
                pageNum.toString(),
                sortFilter.first.type,
                "all",
                null,
                currentLabel,
                topLevelCategoryId,
                sortFilter.second.type,
                LithiumHeaderHelper.getHeaders()
            )
    }

    override val title: String?
        get() {
            var title: String?
            title = if (baseCategory == CategoryManager.getInstance().rootCategory) {
                vmApplication.getString(R.string.community_title)
            } else if (baseCategory == CategoryManager.getInstance().galleryCategory) {
                vmApplication.getString(R.string.galaxy_gallery_title)
            } else if (baseCategory?.vo?.name?.isNotEmpty() == true) {
                // A non-empty name is returned directly, so the beta and default strings apply
                // only when the base category is null or unnamed.
                return baseCategory!!.vo.name
            } else if (CategoryManager.getInstance().isBeta) {
                vmApplication.getString(R.string.community_title_beta)
            } else {
                vmApplication.getString(R.string.community_title)
            }
            return title
        }
}
