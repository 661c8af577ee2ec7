/*
 * Maps each featured card kind to its list card type, a predicate that picks out that card's item
 * in a post list, and the usage-log IDs for taps on its title and its details. An entry matches
 * either a CardTypeItem by its card type or a TitleItem by its string resource, so the predicate
 * alone tells the two item shapes apart.
 */
package com.samsung.android.voc.community.ui.board.vm

import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.libnetwork.network.lithium.data.common.PostListCardType

import unnamed.CardTypeItem
import unnamed.PostListItem
import unnamed.TitleItem

/**
 * The defaults are no type, a predicate that matches nothing and no logging, but every entry
 * passes all four values.
 */
internal enum class FeaturedCard(
    val type: PostListCardType = PostListCardType.NONE,
    val predicate: (PostListItem) -> Boolean = { false },
    val titleEvent: InteractionObjectID = InteractionObjectID.NONE,
    val detailEvent: InteractionObjectID = InteractionObjectID.NONE
) {
    CURATION(PostListCardType.CURATION, {
        it is CardTypeItem && it.cardType == PostListCardType.CURATION
    }, InteractionObjectID.NONE, InteractionObjectID.NONE),
    FAVORITE(PostListCardType.FAVORITE, {
        // FAVORITE, EVENT and TRENDING match their title row by string resource rather than by
        // card type, so swapping those resources changes which item matches.
        it is TitleItem && it.titleResId == R.string.post_of_favorites
    }, InteractionObjectID.COMMUNITY_LIST_POST_OF_FAVORITES, InteractionObjectID.COMMUNITY_LIST_POST_OF_FAVORITES_DETAIL),
    KEYWORD(PostListCardType.KEYWORD, {
        it is CardTypeItem && it.cardType == PostListCardType.KEYWORD
    }, InteractionObjectID.NONE, InteractionObjectID.NONE),
    SUMMARY(PostListCardType.SUMMARY, {
        it is CardTypeItem && it.cardType == PostListCardType.SUMMARY
    }, InteractionObjectID.NONE, InteractionObjectID.NONE),
    FOLLOW(PostListCardType.FOLLOW, {
        it is CardTypeItem && it.cardType == PostListCardType.FOLLOW
    }, InteractionObjectID.NONE, InteractionObjectID.NONE),
    EVENT(PostListCardType.EVENT, {
        it is TitleItem && it.titleResId == R.string.community_on_going_event
    }, InteractionObjectID.COMMUNITY_TAB_ONGOING_EVENT, InteractionObjectID.COMMUNITY_TAB_ONGOING_EVENT_DETAIL),
    TRENDING(PostListCardType.TRENDING, {
        // TRENDING logs no title event, only a detail event.
        it is TitleItem && it.titleResId == R.string.popular_card_title
    }, InteractionObjectID.NONE, InteractionObjectID.COMMUNITY_LIST_HOT_POST_DETAIL);

    companion object
}
