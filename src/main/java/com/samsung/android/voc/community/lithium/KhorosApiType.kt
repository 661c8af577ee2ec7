/*
 * Gives each community server call a fixed identifier string, kept in the constant's api property,
 * so a call can be named by a constant. The strings are not uniform: most use a "custom." prefix
 * with a "-v5" suffix, while a few use other forms such as "kudos.give" or "images.upload".
 */
package com.samsung.android.voc.community.lithium

/**
 * The api value is stored exactly as written for each constant, and nothing here checks that the
 * strings are unique.
 */
enum class KhorosApiType(val api: String) {
    /**
     * This string has a different prefix from its counterpart REMOVE_BOOKMARK ("bookmark.remove"),
     * so changing one of the pair does not change the other.
     */
    ADD_BOOKMARK("self.add"),
    AUTHENTICATE("authenticate-v5"),
    AVATAR_LIST("avatars.default-v5"),
    BADGE_LIST("custom.acquired-badges-v5"),
    CATEGORY_LIST("custom.get-category-list-v5"),
    CONTENT_CARD_LIST("custom.load-contents-card-list"),
    CONTEST_LIST("custom.load-contest-list-v5"),
    CONTEST_POST_LIST("custom.load-contest-post-list-v5"),
    CREATE_COMMENT("custom.create-comment-v5"),
    CREATE_POST("custom.create-message-v5"),
    CREATE_PRIVATE_MESSAGE("custom.create-notes-thread-v5"),
    DELETE_POST("custom.delete-message-v5"),
    EDIT_COMMENT("custom.edit-comment-v5"),
    FEATURED_POST_LIST("custom.featured-post-list-v5"),
    FOLLOW_USER("custom.follow-user-v5"),
    /**
     * LIKE and UNLIKE are a pair, giving and revoking kudos.
     */
    LIKE("kudos.give"),
    LOAD_COMMENT_LIST("custom.load-comment-list-v5"),
    LOAD_CONTEST_DETAIL("custom.load-contest-detail-v5"),
    LOAD_FAVORITE_FORUM("custom.load-favorite-forum-list-v5"),
    LOAD_FOLLOWER_LIST("custom.load-followers-list-v5"),
    LOAD_FOLLOWING_LIST("custom.load-following-list-v5"),
    LOAD_FOLLOWING_POST_LIST("custom.load-following-posts-list-v5"),
    LOAD_FOLLOW_CARD("custom.load-follow-card-list"),
    LOAD_LIKED_LIST("custom.users-who-liked-list-v5"),
    LOAD_NOTES_THREADS("custom.load-notes-threads-v5"),
    LOAD_POST("custom.load-post-with-comments-v5"),
    LOAD_POSTS_LIST("custom.load-posts-list-v5"),
    LOAD_THREADED_NOTES("custom.load-threaded-notes-list-v5"),
    LOAD_USER_COMMENT_LIST("custom.load-user-comment-list-v5"),
    LOAD_USER_INFO("custom.load-user-info-v5"),
    LOAD_USER_POST_LIST("custom.load-user-post-list-v5"),
    REMOVE_BOOKMARK("bookmark.remove"),
    REPLY_PRIVATE_MESSAGE("custom.send-reply-note-v5"),
    REPORT_MESSAGE("custom.report-message-v5"),
    REPORT_PRIVATE_MESSAGE("custom.report-private-message-v5"),
    SAVE_FAVORITE_FORUM("custom.save-favourite-forum-v5"),
    SEARCH("custom.search-v5"),
    UNFOLLOW_USER("custom.unfollow-user-v5"),
    UNLIKE("kudos.revoke"),
    UNREAD_NOTES_COUNT("custom.unread-notes-count-v5"),
    UPDATE_NICKNAME("custom.update-nickname-v5"),
    UPLOAD_IMAGE("images.upload"),
    UPLOAD_VIDEO("samsung_video_upload.upload-v5"),
    USER_SEARCH("custom.user-search-v5")
    /**
     * Kotlin needs this semicolon to end the constant list because a class body follows it.
     */
    ;

    companion object {
    }
}
