package com.samsung.android.voc.community.util

/**
 * Each actionName follows "community:<target>:<change>", e.g. ACTION_BOARD_FOLLOW_CHANGED uses
 * "community:board:follow:changed".
 */
enum class CommunityActions(val actionName: String) {
    // 프로필 변경 이벤트
    ACTION_PROFILE_CHANGED("community:profile:changed"),

    // 게시글 변경 이벤트
    ACTION_POST_CHANGED("community:post:changed"),

    // 댓글 변경 이벤트
    ACTION_COMMENT_CHANGED("community:comment:changed"),

    // 팔로잉 이벤트
    ACTION_FOLLOW_CHANGED("community:follow:changed"),

    // 좋아요 이벤트
    ACTION_LIKE_CHANGED("community:like:changed"),

    // 북마크 이벤트
    ACTION_BOOKMARK_CHANGED("community:bookmark:changed"),

    // 읽음 이벤트
    ACTION_READ_CHANGED("community:read:changed"),

    // 커뮤니티 주제 팔로우
    ACTION_BOARD_FOLLOW_CHANGED("community:board:follow:changed"),

    // 사용자 차단
    ACTION_USER_IGNORED("community:user:ignored"),

    // 사용자 차단 해제
    ACTION_USER_UNIGNORED("community:user:unignored"),

    // 메시지 스레드 생성
    ACTION_MESSAGE_THREAD_CREATED("community:message:thread:created"),

    // 메시지 스레드 삭제
    ACTION_MESSAGE_THREAD_DELETED("community:message:thread:deleted"),

    // 메시지 스레드 업데이트
    ACTION_MESSAGE_NOTE_UPDATED("community:message:note:updated"),

    // 메시지 답장
    ACTION_MESSAGE_NOTE_REPLIED("community:message:note:replied"),

    // 메시지 Dot 읽음 이벤트
    ACTION_MESSAGE_DOT_READ("community:message:dot:read"),

    // 메시지 Dot 변경 이벤트
    ACTION_MESSAGE_DOT_UPDATED("community:message:dot:updated"),

    // 커뮤니티 사용자가 제재를 받음
    ACTION_COMMUNITY_USER_BANNED("community:user:banned");

    companion object {
        const val KEY_POST_ID: String = "postId"
        const val KEY_CATEGORY_ID: String = "categoryId"
        const val KEY_COMMENT_ID: String = "commentId"
        const val KEY_MESSAGE_ID: String = "messageId"
        const val KEY_COMMENT_MESSAGE_ID: String = "commentMessageId"
        const val KEY_CONTENT_STATE: String = "contentState"
        const val KEY_MY_LIKE_FLAG: String = "myLikeFlag"
        const val KEY_LIKE_COUNT: String = "likeCount"
        /**
         * The key string is "bookmarkFlag", without the "my" prefix that KEY_MY_LIKE_FLAG's string
         * has; readers must use this exact string.
         */
        const val KEY_MY_BOOKMARK_FLAG: String = "bookmarkFlag"
        const val KEY_READ_COUNT: String = "readCount"
        const val KEY_COMMENT_COUNT: String = "commentCount"
        /**
         * KEY_POST_SUBJECT is stored under "subject", not "postSubject".
         */
        const val KEY_POST_SUBJECT: String = "subject"

        const val VALUE_CONTENT_ADD: String = "add"
        const val VALUE_CONTENT_CHANGE: String = "change"
        const val VALUE_CONTENT_DELETE: String = "delete"
    }
}
