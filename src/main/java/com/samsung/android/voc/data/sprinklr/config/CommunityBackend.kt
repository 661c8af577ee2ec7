package com.samsung.android.voc.data.sprinklr.config

/**
 * 커뮤니티 백엔드 선택
 */
enum class CommunityBackend {
    /**
     * Reordering these constants shifts their ordinal values and their compareTo order.
     */
    SPRINKLR,
    KHOROS
}
