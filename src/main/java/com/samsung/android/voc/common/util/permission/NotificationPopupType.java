/*
 * Lists the notification popups and switches, pairing each one with an integer count and a string
 * name that the constructor stores in package-visible fields. Several constants share a count:
 * each reminder popup has 1, each switch has -1, and the community and most feedback entries have
 * 3.
 */
package com.samsung.android.voc.common.util.permission;

public enum NotificationPopupType {
    FIRST_RUN(0, "firstRun"),
    MARKETING_AGREEMENT_POPUP(1, "marketingAgreementPopup"),
    MARKETING_AGREEMENT_SWITCH(-1, "markingAgreementSwitch"),
    DIAGNOSIS_REMINDER_POPUP(1, "diagnosisReminderPopup"),
    DIAGNOSIS_REMINDER_SWITCH(-1, "diagnosisReminderSwitch"),
    COUPON_REMINDER_POPUP(1, "couponReminderPopup"),
    COUPON_REMINDER_SWITCH(-1, "couponReminderSwitch"),
    FEATURED_CONTENTS_REMINDER_SWITCH(-1, "featuredContentsReminderSwitch"),
    COMMUNITY_POST(3, "communityPost"),
    COMMUNITY_PRIVATE_MESSAGE(3, "communityPrivateMessage"),

    FEEDBACK_ASK(3, "feedbackAsk"),
    FEEDBACK_ERROR(-1, "feedbackError"),
    FEEDBACK_SUGGESTION(3, "feedbackSuggestion"),
    FEEDBACK_OS_BETA(3, "feedbackOsBeta"),
    NOTIFICATION_TIP_CARD_POPUP(-1, "notificationTipCardPopup");

    /**
     * Read directly by code in this package, since there are no getters; the constant's own name()
     * is separate from this string.
     */
    int executionTimes;
    String typeName;

    NotificationPopupType(int executionTimes, String typeName) {
        this.executionTimes = executionTimes;
        this.typeName = typeName;
    }
}
