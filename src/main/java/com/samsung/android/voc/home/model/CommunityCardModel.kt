/*
 * Builds the community cards of the home screen from a flat list of posts. Posts are grouped by
 * the featured type named in each post. Small featured groups are dropped, and the plain community
 * card is removed when an editor or best-user card exists. Each card takes its title and "view
 * more" action from its FeaturedType constant. That action logs an event and then opens the
 * matching community screen through an ActionUri.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.community.CommunityManager
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import unnamed.CardModel
import unnamed.ULogger

/**
 * Holds the posts of one card, all of the same FeaturedType, in the order they appeared in the
 * input list.
 */
class CommunityCardModel(
    private val context: Context,
    val type: FeaturedType,
    val posts: List<CommunityPostModel>,
    private val uLogger: ULogger
) : CardModel {
    /**
     * The title string is resolved from resources on first read and then kept for the life of this
     * card.
     */
    private val titleLazy: String by lazy { type.title(context) }

    override val title: String
        get() = titleLazy
    override val isViewMoreClickable: Boolean = true

    override fun clickViewMore(view: View) = type.clickViewMore(view.context, uLogger)

    val postCount: Int
        get() = posts.size
    fun getPost(position: Int) = posts[position]

    /**
     * typeName is the value matched against a post's featuredType string in fromTypeName.
     */
    enum class FeaturedType(val typeName: String) {
        /**
         * The fallback for unknown or missing type names: it has an empty title and a view-more
         * click that does nothing.
         */
        None("none") {
            override fun clickViewMore(context: Context, uLogger: ULogger) = Unit
            override fun title(context: Context): String = ""
        },
        EditorPicks("featured_topic") {
            override fun clickViewMore(context: Context, uLogger: ULogger) {
                uLogger.logEvent("SEP1", "EEP82")

                ActionUri.COMMUNITY_EDITOR_PICKS_LIST.perform(context, Bundle().also {
                    it.putString("action_link_caller", "DISCOVER")
                })
            }

            override fun title(context: Context) = context.getString(TITLE_EDITOR_PICKS)
        },
        BestUserPosts("best_topic") {
            override fun clickViewMore(context: Context, uLogger: ULogger) {
                uLogger.logEvent("SEP1", "EEP66")

                ActionUri.COMMUNITY_BEST_USER_POSTS.perform(context, Bundle().also {
                    it.putString("action_link_caller", "DISCOVER")
                })
            }

            override fun title(context: Context) = context.getString(TITLE_BEST_USER_POSTS)
        },
        Community("community") {
            override fun clickViewMore(context: Context, uLogger: ULogger) {
                uLogger.logEvent("SEP1", "EEP83")

                ActionUri.COMMUNITY_BOARD.perform(context, Bundle().also {
                    it.putString("action_link_caller", "DISCOVER")
                })
            }

            override fun title(context: Context) = context.getString(TITLE_COMMUNITY)
        },
        GalaxyGallery("featured_media") {
            override fun clickViewMore(context: Context, uLogger: ULogger) {
                uLogger.logEvent("SEP1", "EEP68")

                // An id is built from the top-level category plus a fixed suffix, so "abc" gives
                // "abc-gg-general". A null top-level id yields "null-gg-general" through string
                // templating. If CommunityManager rejects the id, the current category's full path
                // is used instead, and that path may itself be null.
                var galaxyGalleryCategoryId: String? = "$topLevelCategoryId-gg-general"
                if (!CommunityManager.isValidCategory(galaxyGalleryCategoryId)) {
                    galaxyGalleryCategoryId = currentCategoryName
                }
                ActionUri.COMMUNITY_BOARD.perform(context, Bundle().also {
                    it.putString("action_link_caller", "DISCOVER")
                    it.putString("categoryId", galaxyGalleryCategoryId)
                })
            }

            // Enum constants are singletons, so these values are read again on each use rather
            // than kept for the life of the process.
            val topLevelCategoryId: String? get() = LithiumNetworkData.getTopLevelCategoryId()
            private val currentCategoryName: String? get() =
                CommunityManager.getInstance().getCategory()?.getFullPath()

            override fun title(context: Context) = context.getString(TITLE_GALAXY_GALLERY)
        };

        abstract fun clickViewMore(context: Context, uLogger: ULogger)
        abstract fun title(context: Context): String
    }


    /**
     * The getters return the string resource ids that the enum constants pass to
     * Context.getString.
     */
    companion object Factory {
        val TITLE_EDITOR_PICKS get() = R.string.editors_pick
        val TITLE_COMMUNITY get() = R.string.community
        val TITLE_BEST_USER_POSTS get() = R.string.best_user_posts
        val TITLE_GALAXY_GALLERY get() = R.string.galaxy_gallery

        /**
         * A null or unrecognised name gives None, so every post maps to some constant.
         */
        fun fromTypeName(typeName: String?) = FeaturedType.values().firstOrNull() { it.typeName == typeName } ?: FeaturedType.None
        /**
         * A null list gives no cards. An empty list also ends as an empty map, because groupBy
         * yields no groups.
         */
        fun buildCards(context: Context, posts: List<CommunityPostModel>?, uLogger: ULogger): Map<FeaturedType, CommunityCardModel> {
            if (posts == null) return emptyMap()

            return posts
                .groupBy { postModel -> if (postModel.isFeatured) fromTypeName(postModel.featuredType) else FeaturedType.Community }
                .filter { (type, posts) ->
                    when(type) {
                        // Each featured group needs at least two posts. For example, one
                        // BestUserPosts post produces no card, and that post is not moved to
                        // Community.
                        FeaturedType.BestUserPosts -> posts.size >= 2
                        FeaturedType.EditorPicks -> posts.size >= 2
                        FeaturedType.GalaxyGallery -> posts.size >= 2
                        else -> true
                    }
                }
                .mapValues { CommunityCardModel(context, it.key, it.value, uLogger) }
                .let { cards ->
                    // The plain community card is dropped once a featured card can be shown
                    if (cards.values.any { (it.type == FeaturedType.EditorPicks || it.type == FeaturedType.BestUserPosts) && it.postCount >= 2}) {
                        // Only EditorPicks or BestUserPosts trigger this drop; a GalaxyGallery
                        // card alone leaves Community in place. The postCount >= 2 check always
                        // holds here, because the filter above already kept only groups of two or
                        // more.
                        cards.filterKeys { it != FeaturedType.Community }
                    } else {
                        cards
                    }
                }
        }
    }
}
