/*
 * Builds the paged post-list request for a category-based board and supplies the screen title and
 * whether forum selection is offered. getPostListRespSingle splits the target categories into
 * board and non-board id lists. It also reads community ids and the sort, filter and label state
 * inherited from PostListViewModel. It returns a Single for one page of ten posts.
 */
package com.samsung.android.community.ui.board.vm

import android.app.Application
import android.os.Bundle

import com.samsung.android.community.R
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.constant.FilterType
import com.samsung.android.community.constant.SortType
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp

import io.reactivex.Single

class CommonPostListViewModel(bundle: Bundle, private val vmApplication: Application) : PostListViewModel(bundle, vmApplication) {
    override val isSelectForumSupported: Boolean
        get() {
            // True only when a base category exists and is not a bottom category; with no category
            // the comparison is null == false, which is false.
            return baseCategory?.isBottomCategory == false
        }
    override val title: String
        get() {
            // Checks run in order, so the root and gallery categories keep their fixed titles even
            // if they carry a name, and the beta title is used only when the category has no
            // non-empty name.
            return when {
                baseCategory == CategoryManager.getInstance().rootCategory -> vmApplication.getString(R.string.community_title)
                baseCategory == CategoryManager.getInstance().galleryCategory -> vmApplication.getString(R.string.galaxy_gallery_title)
                (baseCategory?.vo?.name?.length ?: 0) > 0 -> baseCategory!!.vo!!.name!!
                CategoryManager.getInstance().isBeta -> vmApplication.getString(R.string.community_title_beta)
                else -> vmApplication.getString(R.string.community_title)
            }
        }

    override fun getPostListRespSingle(page: Int): Single<PostListResp> {
        var otherIds = ""
        var boardIds = ""

        // Board categories and other categories go into
        // separate id lists.
        for (category in getTargetCategoryList()) {
            if (category.isBoard) {
                boardIds += category.vo.id + ","
            } else {
                otherIds += category.vo.id + ","
            }
        }

        // Drops the trailing comma, so ids 12 and 34 give "12,34"; an empty list becomes null
        // rather than an empty string.
        val idListOthers = if (otherIds.isEmpty()) null else otherIds.substring(0, otherIds.length - 1)
        val idListBoards = if (boardIds.isEmpty()) null else boardIds.substring(0, boardIds.length - 1)

        val communityId = LithiumNetworkData.getCommunityId()
        val topLevelCategoryId = LithiumNetworkData.getTopLevelCategoryId()
        val pageSize = 10.toString()
        val currentPageNumber = page.toString()
        // Assumes sortFilter holds a SortType first and a FilterType second; any other types throw
        // ClassCastException.
        val sortString = (sortFilter.first as SortType).type
        val filterString = (sortFilter.second as FilterType).type
        return LithiumAPIClient.getService().getPostList(communityId, idListOthers, idListBoards,
                null, pageSize, currentPageNumber, sortString,
                "all", null, currentLabel, topLevelCategoryId, filterString,
                LithiumHeaderHelper.getHeaders())
    }
}
