/*
 * Names the kinds of notifications the app distinguishes. The enum holds no fields or behavior, so
 * each entry is told apart only by its name and its declaration order (ordinal).
 */
package com.samsung.android.voc.common.constant

enum class NotificationId {
    NewUserNotification,
    SamsungCarePlusNotification,
    CouponExpireNotification,
    NoticeNotification,
    BenefitNotification,
    EasySolutionNotification,
    CamCyclopediaNotification,
    ContestNotification,
    RestartNotification,
    NewUserDiagnosticsNotification,
    NewPhoneDiagnosticsNotification,
    PeriodicalDiagnosticsNotification,
    MyProfileNotification,
    CommentNotification,
    LikeNotification,
    FollowingNotification,
    DiagnosticsReminderNotification,
    FeaturedContentNotification,
    SelfIntroductionNotification;
}
