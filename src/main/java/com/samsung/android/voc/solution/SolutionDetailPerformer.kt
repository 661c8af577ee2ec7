/*
 * Opens the solution detail screen for the solution named in an action-link URI, but only while
 * the solution feature flag is on.
 */
package com.samsung.android.voc.solution

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.actionperformer.Performer
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil

internal object SolutionDetailPerformer : Performer {
    override fun doAction(context: Context, actionLinkUri: String, option: Bundle?) {
        // With the feature off, the user sees a toast and an error is logged, and no screen is
        // started.
        if (!AppFeatures.SOLUTION_ENABLED) {
            ToastUtil.show(context, R.string.community_ban_dialog_title, 0)
            MLog.error("SOLUTION_DETAIL, solution feature is disabled ")
            return
        }
        Uri.parse(actionLinkUri.trim())?.let {
            // The trimmed URI must carry an "id" query parameter; a link like "...?id=42" starts
            // the detail activity with "42" and the caller's option bundle, while a link without
            // "id" does nothing.
            it.getQueryParameter("id")?.let { solutionId ->
                SolutionDetailActivity.startActivity(context, solutionId, option)
            }
        }
    }
}
