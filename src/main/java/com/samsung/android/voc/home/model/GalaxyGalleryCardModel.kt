/*
 * Builds the Galaxy Gallery home card from raw post maps, keeping only posts whose boardMeta is
 * galaxy-gallery, and exposes them by index, count or topic id; tapping View more logs an event
 * and opens the community board for the gallery category.
 */
package com.samsung.android.voc.home.model

import android.view.View

import com.samsung.android.loyalty.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.categoryManager
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.data.common.di.extension.provideBundle

class GalaxyGalleryCardModel(mapList : List<Map<String, Any?>>?) : ViewMoreModel
{
    private val communityPost : MutableList<CommunityPostModel> = mutableListOf()
    private val title : String

    operator fun get(index: Int) : CommunityPostModel {
        return communityPost[index]
    }

    fun size() : Int {
        return communityPost.size
    }

    // A linear scan returns the first post whose topicId matches, or null when none matches or
    // after clear.
    fun findPost(postId : String) : CommunityPostModel? {
        communityPost.forEach {
            if(it.topicId == postId)
                return it
        }
        return null
    }

    override fun getTitle() : String {
        return title
    }

    override fun clickViewMore(view: View) {
        eventLog("SEP1", "EEP81")
        // Set categoryId
        val bundle = provideBundle()
        // If no gallery category is loaded, an empty id is still put into the bundle.
        val id = categoryManager.galleryCategory?.vo?.id ?: ""
        bundle.putString("categoryId", id)
        ActionUri.COMMUNITY_BOARD.perform(view.context, bundle)
    }

    fun clear() {
        communityPost.clear()
    }

    // Init runs after communityPost is initialized, so adding to it here works; a null mapList
    // leaves the card empty but still titled.
    init {
        mapList?.forEach {
            val selectedView = CommunityPostModel(it)
            if ("galaxy-gallery" == selectedView.boardMeta)
                communityPost.add(selectedView)
        }

        title = getString(R.string.explore_layout_title_galaxy_gallery)
    }
}
