/*
 * Opens a solution item. A "tsg" item opens its link through the action-link manager with the
 * external flag set, and every other type opens the solution detail screen for the item's id.
 */
package com.samsung.android.voc.solution

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.samsung.android.voc.actionlink.ActionLinkManager
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent

fun SolutionItemViewContent.launch(activity : Activity?, bundle: Bundle? = null, refer: String? = null) {
    // Does nothing when no activity is given.
    activity ?: return
    when (type) {
        "tsg" -> {
            val logger = Logger()
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "TSG link : $tsgLink")
            }
            // A "tsg" item with a null link does nothing.
            tsgLink?.let { link ->
                val extras = Bundle()
                extras.putBoolean(WebFragParam.EXTERNAL.toString(), true)
                ActionLinkManager.performActionLinkUri(activity, link, extras)
            }
        }
        else -> {
            // A null refer becomes "SFQ7".
            SolutionDetailActivity.startActivity(activity, id, bundle, refer ?: "SFQ7")
        }
    }
}
