/*
 * Lists the app's notification channels, each tied to a NotificationGroup and an id string, and
 * maps an id back to its channel.
 */
package com.samsung.android.voc.smp

/**
 * The numeric prefixes in the ids repeat across groups; for example, 2000 appears in both COMMENTS
 * and EARNED_POINTS. Only the whole string tells channels apart, and every id here is distinct.
 */
enum class NotificationChannel(val group: NotificationGroup, val id: String) {
    LIKES(
        NotificationGroup.EXPLORE,
        "1000_SamsungMembers_channel_explore_likes"
    ),
    COMMENTS(
        NotificationGroup.EXPLORE,
        "2000_SamsungMembers_channel_explore_comments"
    ),
    ACHIEVEMENTS(
        NotificationGroup.EXPLORE,
        "3000_SamsungMembers_channel_explore_achievements"
    ),
    FOLLOWERS(
        NotificationGroup.EXPLORE,
        "4000_SamsungMembers_channel_explore_followers"
    ),
    MESSAGES(
        NotificationGroup.EXPLORE,
        "5000_SamsungMembers_channel_explore_messages"
    ),
    UPLOADED_PENUP_POST(
        NotificationGroup.EXPLORE,
        "6000_SamsungMembers_channel_explore_uploaded_penup_post"
    ),
    FEEDBACK(
        NotificationGroup.GET_HELP,
        "1001_SamsungMembers_channel_get_help_feedback"
    ),
    BOOK_APPOINTMENT(
        NotificationGroup.GET_HELP,
        "2001_SamsungMembers_channel_get_help_book_appointment"
    ),
    CALLBACK_REQUEST(
        NotificationGroup.GET_HELP,
        "3001_SamsungMembers_channel_get_help_callback_request"
    ),
    PRODUCT_REGISTRATION(
        NotificationGroup.GET_HELP,
        "4001_SamsungMembers_channel_get_help_product_registration"
    ),
    DIAGNOSTICS_REMINDER(
        NotificationGroup.GET_HELP,
        "5001_SamsungMembers_channel_get_help_diagnostics_reminder"
    ),
    EARNED_POINTS(
        NotificationGroup.REWARDS,
        "2000_SamsungMembers_channel_rewards_earned_points"
    ),
    POINT_USAGE_ACCESS(
        NotificationGroup.REWARDS,
        "3000_SamsungMembers_channel_rewards_other_notifications"
    ),
    ONE_UI_BETA_NOTICE(
        NotificationGroup.OTHERS,
        "1000_SamsungMembers_channel_other_one_ui_beta_notice"
    ),
    START_CASTING_OR_RECORDING(
        NotificationGroup.OTHERS,
        "3000_SamsungMembers_channel_other_start_casting_or_recording"
    ),
    COUPONS_REMINDER(
        NotificationGroup.OTHERS,
        "4000_SamsungMembers_channel_other_coupons_reminder"
    ),
    FEATURED_CONTENTS(
        NotificationGroup.OTHERS,
        "5000_SamsungMembers_channel_other_featured_contents"
    );

    companion object {
        @JvmStatic
        fun valueOfId(id: String?): NotificationChannel? = values().find { it.id == id }
    }
}
