/*
 * Opens the trending solutions screen for a device model taken from an action-link URI, but only
 * while the solution feature flag is on.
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

internal object SolutionTrendingPerformer : Performer {
    override fun doAction(context: Context, actionLinkUri: String, option: Bundle?) {
        // With the feature off, the user sees a toast and an error is logged, and no screen is
        // started.
        if (!AppFeatures.SOLUTION_ENABLED) {
            ToastUtil.show(context, R.string.community_ban_dialog_title, 0)
            MLog.error("SOLUTION_TRENDING, solution feature is disabled ")
            return
        }

        Uri.parse(actionLinkUri.trim())?.let {
            // A link like "...?modelName=X" uses X, and a link without it uses the default model
            // name; unlike the detail performer, a missing parameter still starts the screen.
            val modelName = it.getQueryParameter("modelName")
                ?: SolutionPerformerFactory.getDefaultModelName()
            MLog.debug("getSolutionTrendingPerformer -modelName [$modelName]")
            SolutionActivity.startActivity(context, modelName)
        }
    }
}
