package com.samsung.android.voc.report.history

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.util.ActivityUtils
import com.samsung.android.voc.common.util.ParserUtils
import com.samsung.android.voc.report.api.FeedbackHistoryType
import com.samsung.android.voc.report.route.CommonReportInterceptor
import com.samsung.android.voc.report.route.ReportInnerRouter
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

/**
 * Maps route query strings into the bundle. It then either opens the detail screen or passes the
 * route on, never both.
 */
class HistoryInterceptor : CommonReportInterceptor() {
    override fun process(
        continuation: Continuation,
        context: Context,
        routeElement: RouteElement
    ) {
        // If the given context is an activity and the Samsung account precheck fails, stop here.
        if (context is Activity && !SamsungAccountHelper2.precheckAccountState(context)) {
            return
        }
        val id = routeElement.getString("id")

        // Parent id
        if (!TextUtils.isEmpty(id)) {
            // A non-empty numeric id is stored as the parent id. An empty or non-numeric id leaves
            // parentId out of the bundle.
            val documentPk = id.toIntOrNull()
            if (documentPk != null) {
                routeElement.bundle.putInt("parentId", documentPk)
            }
        }

        // Product ID
        val productId = ParserUtils.parseLong(routeElement.getString("productId"), -1L)
        // parseLong falls back to -1 for a missing or unparsable value, so a literal -1 is treated
        // as absent.
        if (productId != -1L) {
            routeElement.bundle.putLong("productId", productId)
        }

        // Sub type
        try {
            val subType = routeElement.getString("subType")
            if (subType.isNotEmpty()) {
                // A non-numeric subType throws here and is only printed, so subType is left out of
                // the bundle.
                val categoryId = subType.toInt()
                routeElement.bundle.putInt("subType", categoryId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Public
        val public = routeElement.getString("public")
        // Only the exact lowercase "true" stores true. Empty, "TRUE" or anything else stores
        // false.
        routeElement.bundle.putBoolean("public", "true" == public)

        // Type
        var type = FeedbackHistoryType.FEEDBACKS_HISTORY.ordinal
        val typeString = routeElement.getString("historyType")
        if (typeString.isNotEmpty()) {
            type = typeString.toIntOrNull() ?: type
        }
        routeElement.bundle.putInt("historyType", type)

        // Open HistoryDetailActivity if we have valid parent ID.
        if (ReportInnerRouter.isValidIdString(id)) {
            ActivityUtils.callupActivity(context, HistoryDetailActivity::class.java, routeElement.bundle)
        } else {
            // Continue to other interceptors.
            continuation.continues()
        }
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { HistoryInterceptor() }
    }
}
