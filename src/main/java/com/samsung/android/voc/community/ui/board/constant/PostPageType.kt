/*
 * Maps each community screen that shows posts to the usability-log IDs recorded for it. Each
 * constant holds the screen ID and interaction IDs for opening, liking, commenting on and
 * bookmarking a post. Code holding a constant reads the ID that matches the user's action.
 */
package com.samsung.android.voc.community.ui.board.constant

import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID

/**
 * The arguments are positional in the order screen, detail, like, comment, bookmark, so every
 * constant must list its IDs in that order. InteractionObjectID.NONE fills the bookmark slot on
 * screens that have no bookmark ID of their own.
 */
enum class PostPageType(
  val screenId: ScreenID,
  val detailEventId: InteractionObjectID,
  val likeEventId: InteractionObjectID,
  val commentEventId: InteractionObjectID,
  val bookMarkEventId: InteractionObjectID
) {
  /**
   * POST_LIST, COMMUNITY_LIST_POST_OF_FAVORITES and GALLERY_LIST all use ScreenID.COMMUNITY_LIST
   * and differ only in their interaction IDs. The screen ID alone therefore cannot tell these
   * constants apart.
   */
  POST_LIST(
    ScreenID.COMMUNITY_LIST, 
    InteractionObjectID.COMMUNITY_LIST_DETAIL, 
    InteractionObjectID.COMMUNITY_LIST_POST_LIKE, 
    InteractionObjectID.COMMUNITY_LIST_POST_COMMENT, 
    InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK
  ),

  /**
   * Every ID here is specific to featured posts.
   */
  EDITOR_PICKS_LIST(
    ScreenID.COMMUNITY_FEATURED_POST,
    InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_DETAIL, 
    InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_LIKE, 
    InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_COMMENT, 
    InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_BOOKMARK
  ),

  BEST_USER_POST_LIST(
    ScreenID.COMMUNITY_BEST_USER_POSTS, 
    InteractionObjectID.COMMUNITY_BEST_USER_POST_ARTICLE_DETAIL, 
    InteractionObjectID.COMMUNITY_BEST_USER_POST_ARTICLE_LIKE, 
    InteractionObjectID.COMMUNITY_BEST_USER_POST_ARTICLE_COMMENT, 
    InteractionObjectID.COMMUNITY_BEST_USER_POST_ARTICLE_BOOKMARK
  ),

  /**
   * Gallery screen with its own ID for each of the four actions.
   */
  GALAXY_GALLERY(
    ScreenID.COMMUNITY_GALAXY_GALLERY,
    InteractionObjectID.COMMUNITY_GALAXY_GALLERY_DETAIL, 
    InteractionObjectID.COMMUNITY_GALAXY_GALLERY_LIKE, 
    InteractionObjectID.COMMUNITY_GALAXY_GALLERY_COMMENT, 
    InteractionObjectID.COMMUNITY_GALAXY_GALLERY_BOOKMARK
  ),

  /**
   * community feed list
   */
  FEED_LIST(
    ScreenID.COMMUNITY_FEED,
    InteractionObjectID.COMMUNITY_FEED_DETAIL, 
    InteractionObjectID.COMMUNITY_FEED_LIKE, 
    InteractionObjectID.COMMUNITY_FEED_COMMENT, 
    InteractionObjectID.COMMUNITY_FEED_BOOKMARK
  ),

  /**
   * community moderator topics
   */
  MODERATOR_TOPICS(
    ScreenID.COMMUNITY_MODERATOR_TOPICS, 
    InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_DETAIL, 
    InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_LIKE, 
    InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_COMMENT, 
    InteractionObjectID.NONE
  ),

  /**
   * Same screen as POST_LIST, but with the favorites interaction IDs and no bookmark ID.
   */
  COMMUNITY_LIST_POST_OF_FAVORITES(
    ScreenID.COMMUNITY_LIST,
    InteractionObjectID.COMMUNITY_LIST_POST_OF_FAVORITES_DETAIL, 
    InteractionObjectID.COMMUNITY_LIST_POST_OF_FAVORITES_LIKE ,
    InteractionObjectID.COMMUNITY_LIST_POST_OF_FAVORITES_COMMENT, 
    InteractionObjectID.NONE
  ),


  /**
   * Bookmark is NONE here, as in MODERATOR_TOPICS and COMMUNITY_LIST_POST_OF_FAVORITES.
   */
  POST_OF_FAVORITES(
    ScreenID.COMMUNITY_POST_OF_FAVORITES, 
    InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_DETAIL, 
    InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_LIKE, 
    InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_COMMENT, 
    InteractionObjectID.NONE
  ),

  GALLERY_LIST(
    ScreenID.COMMUNITY_LIST, 
    InteractionObjectID.COMMUNITY_LIST_GALLERY_DETAIL, 
    InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_LIKE, 
    InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_COMMENT,
    InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_BOOKMARK
  ),

  /**
   * The detail and comment IDs are search-specific, but the like and bookmark IDs are the same
   * ones POST_LIST uses. A like or bookmark from search differs from one in the plain list only by
   * its screen ID.
   */
  COMMUNITY_SEARCH(
    ScreenID.COMMUNITY_SEARCH_RESULT,
    InteractionObjectID.COMMUNITY_SEARCH_DETAIL,
    InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
    InteractionObjectID.COMMUNITY_SEARCH_COMMENT,
    InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK
  ),

  MYPAGE(
    ScreenID.COMMUNITY_MY_PAGE,
    InteractionObjectID.COMMUNITY_MY_PAGE_POST_DETAIL,
    InteractionObjectID.COMMUNITY_MY_PAGE_POST_LIKE,
    InteractionObjectID.COMMUNITY_MY_PAGE_POST_COMMENT,
    InteractionObjectID.COMMUNITY_MY_PAGE_POST_BOOKMARK
  ),

  /**
   * Shares ScreenID.COMMUNITY_MY_PAGE with MYPAGE. The bookmark-tab interaction IDs are what
   * separate the two.
   */
  MYPAGE_BOOKMARK(
      ScreenID.COMMUNITY_MY_PAGE,
      InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_DETAIL,
      InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_LIKE,
      InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_COMMENT,
      InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_BOOKMARK
  ),

  /**
   * Another user's page, with one interaction ID for each action.
   */
  USERPAGE(
    ScreenID.COMMUNITY_USER_PAGE,
    InteractionObjectID.COMMUNITY_USER_PAGE_POST_DETAIL,
    InteractionObjectID.COMMUNITY_USER_PAGE_POST_LIKE,
    InteractionObjectID.COMMUNITY_USER_PAGE_POST_COMMENT,
    InteractionObjectID.COMMUNITY_USER_PAGE_POST_BOOKMARK
  )
}
