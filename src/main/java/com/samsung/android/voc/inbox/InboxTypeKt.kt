/*
 * Defines the four inbox types, notice and activity each in a regular and an OS-beta form, and
 * picks one by those two flags. Each type has its own file-backed checkers for new and updated
 * ids, plus its own preference key.
 */
@file:JvmName("InboxTypeKt")

package com.samsung.android.voc.inbox

/**
 * Initializing these values constructs their checkers, which read their files at once. The update
 * checkers share the /updateId/ directory but use distinct file names.
 */
val NOTICE = InboxType(
    title = "Notice",
    newChecker = InboxFileChecker("/noticeId/", "notice"),
    updateChecker = InboxFileChecker("/updateId/", "notice"),
    lastCheckedTimeKey = "lastNoticeModifiedTime"
)
val BETA_NOTICE = InboxType(
    title = "BetaNotice",
    newChecker = InboxFileChecker("/noticeId/", "betaNotice"),
    updateChecker = InboxFileChecker("/updateId/", "betaNotice"),
    lastCheckedTimeKey = "lastBetaNoticeModifiedTime"
)
val ACTIVITY = InboxType(
    title = "Activity",
    newChecker = InboxFileChecker("/myActivityId/", "myActivity"),
    updateChecker = InboxFileChecker("/updateId/", "myActivity"),
    lastCheckedTimeKey = "lastMyActivityModifiedTime"
)
val BETA_ACTIVITY = InboxType(
    title = "BetaActivity",
    newChecker = InboxFileChecker("/myActivityId/", "betaMyActivity"),
    updateChecker = InboxFileChecker("/updateId/", "betaMyActivity"),
    lastCheckedTimeKey = "lastBetaMyActivityModifiedTime"
)

fun inboxTypeFrom(isNotice: Boolean, isOsBeta: Boolean): InboxType {
    return if (isNotice){
        if (isOsBeta) BETA_NOTICE else NOTICE
    } else {
        if (isOsBeta) BETA_ACTIVITY else ACTIVITY
    }
}
