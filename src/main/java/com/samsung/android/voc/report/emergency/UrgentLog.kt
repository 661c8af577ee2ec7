/*
 * Describes three kinds of urgent device problem that can be reported as gate feedback, each as a
 * subclass of one sealed type. Each subclass supplies the target package, app id, display name and
 * the log types to collect. The base class fixes the product id at 0, the app version as empty and
 * the feedback type as ERROR. UrgentLogUtils picks one subclass by index and copies these values
 * into the composer's argument bundle.
 */
package com.samsung.android.voc.report.emergency

import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.report.constant.ComposerDataConst.Caller
import com.samsung.android.voc.report.feedback.gate.GateFeedbackType
import com.samsung.android.voc.report.log.LogType

sealed class UrgentLog {

    abstract val pkgName: String

    abstract val appId: String

    abstract val appName: String

    /**
     * Holds LogType ordinals rather than enum values, so the meaning of each entry depends on
     * LogType's declaration order. It is an ArrayList so it can go straight into
     * Bundle.putIntegerArrayList.
     */
    abstract val logTypes: ArrayList<Int>

    val productId = 0

    val appVer: String

    val feedbackType: String

    private val composerOpenType = FeedbackComposerOpenType.NONE.ordinal

    private val caller = Caller.CONTACT_US.ordinal

    /**
     * The base constructor sets only these two fields, so it never reads the abstract overrides
     * before the subclass initialisers have run.
     */
    constructor() {
        appVer = ""
        feedbackType = GateFeedbackType.ERROR.feedbackType
    }

    class SlowDown : UrgentLog() {

        override val pkgName = "com.samsung.android.system.performance"

        override val appId = "9vp03shxxs"

        override val appName = "设备变慢/卡顿"

        private val categoryId = 1

        /**
         * Eight log types. Unlike ResetLockup this list has no SYSTEM, and unlike Overheating it
         * has DROPBOX instead of CP_MODEM.
         */
        override val logTypes = arrayListOf(LogType.FULLDUMP.ordinal,
                LogType.KERNEL.ordinal,
                LogType.FILE_SYSTEM.ordinal,
                LogType.DROPBOX.ordinal,
                LogType.MEDIA_PROVIDER.ordinal,
                LogType.ABOX.ordinal,
                LogType.BIXBY_SEARCH.ordinal,
                LogType.SFS.ordinal)

        private val fragmentOpenType = FeedbackComposerOpenType.APP_FEEDBACK.ordinal
    }

    class Overheating : UrgentLog() {

        override val pkgName = "com.samsung.android.system.power"

        override val appId = "e2yyp9m41w"

        override val appName = "过热"

        private val index = 2

        private val categoryId = 1

        /**
         * Eight log types; this is the only list with CP_MODEM and the only one without DROPBOX.
         */
        override val logTypes = arrayListOf(LogType.FULLDUMP.ordinal,
                LogType.KERNEL.ordinal,
                LogType.CP_MODEM.ordinal,
                LogType.FILE_SYSTEM.ordinal,
                LogType.MEDIA_PROVIDER.ordinal,
                LogType.ABOX.ordinal,
                LogType.BIXBY_SEARCH.ordinal,
                LogType.SFS.ordinal)

        private val fragmentOpenType = FeedbackComposerOpenType.APP_FEEDBACK.ordinal
    }

    class ResetLockup : UrgentLog() {

        override val pkgName = "com.samsung.android.system.platform"

        override val appId = "wsg3742t6a"

        override val appName = "死机/重启"

        private val index = 1

        /**
         * Nine log types; this is the only list that includes SYSTEM.
         */
        override val logTypes = arrayListOf(LogType.FULLDUMP.ordinal,
                LogType.SYSTEM.ordinal,
                LogType.KERNEL.ordinal,
                LogType.FILE_SYSTEM.ordinal,
                LogType.DROPBOX.ordinal,
                LogType.MEDIA_PROVIDER.ordinal,
                LogType.ABOX.ordinal,
                LogType.BIXBY_SEARCH.ordinal,
                LogType.SFS.ordinal)
        private val categoryId = 1

        private val fragmentOpenType = FeedbackComposerOpenType.APP_FEEDBACK.ordinal
    }
}
