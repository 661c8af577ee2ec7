/*
 * Opens the feedback composer in gate-report mode by routing the interline view link through
 * LinkCenter. A null context makes it do nothing.
 */
package com.samsung.android.voc.app.iafd

import android.content.Context
import android.os.Bundle

import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.cross.GateBundleKey
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType

object IAfdRouterUtils {
    fun jumpReportThirdApp(context: Context?) {
        if (context == null) {
            return
        }
        LinkCenter.route(
            context,
            "voc://view/interline",
            Bundle().apply {
                // Stores the enum ordinal, so the reader must decode it with the same enum order.
                putInt(GateBundleKey.COMPOSER_OPEN_TYPE.name, FeedbackComposerOpenType.GATE_REPORT.ordinal)
            }
        )
    }

}
