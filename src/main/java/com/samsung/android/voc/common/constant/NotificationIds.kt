/*
 * Enumerates notification identities, and each entry implements NotificationTag so it can be used
 * wherever a tag is expected.
 */
package com.samsung.android.voc.common.constant

import unnamed.NotificationTag

/**
 * Entry order sets the ordinal values, so inserting an entry in the middle shifts the ordinal of
 * every entry after it.
 */
enum class NotificationIds : NotificationTag {
    NewUserNotification,
    SamsungAccountSignInNotification,
    CouponExpireNotification,
    NoticeNotification,
    BenefitNotification,
    GalleryCollectionNotification,
    EasySolutionNotification,
    CamCyclopediaNotification,
    ContestNotification,
    FeaturedContentNotification,
    DiagnosticsReminderNotification,
    NewUserDiagnosticsNotification,
    NewPhoneDiagnosticsNotification,
    PeriodicalDiagnosticsNotification,
    CommentNotification,
    LikeNotification,
    GalaxyGalleryNotification,
    MyProfileNotification,
    SelfIntroductionNotification,
    FollowingNotification
}
