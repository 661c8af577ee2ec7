/*
 * Routes report gate links. validateGateBundle runs the account precheck and refreshes the
 * suggestion flag in the bundle. It then opens the composer directly for a known non-mobile or
 * non-current product, or else tags the bundle with a composer open type. Every helper uses -1 to
 * mean "no product ID", and the bundle is changed in place.
 */
package com.samsung.android.voc.report.route

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.cross.GateBundleKey
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ParserUtils
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.myproduct.extension.isCurrentDevice
import com.samsung.android.voc.myproduct.extension.productCategory
import com.samsung.android.voc.report.feedback.gate.GateFragment

object ReportInnerRouter {
    /**
     * Returns true when routing ends here, either because the account precheck failed on an
     * Activity or because the composer was launched. Returns false when the caller should go on
     * with the updated bundle.
     */
    internal fun validateGateBundle(
        context: Context,
        bundle: Bundle,
        uri: Uri,
        path: String?
    ): Boolean {
        if (context is Activity
            && !SamsungAccountHelper2.precheckAccountState(context)
        ) {
            return true
        }

        // Replace the suggest display option with the current support flag
        if (bundle.containsKey(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.name)) {
            val isSuggestionSupported = GlobalData.isSuggestionSupported()
            bundle.putBoolean(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.name, isSuggestionSupported)
        }
        // The product ID is written into the bundle before the launch attempt, so it stays there
        // even when this method goes on to return false.
        if (launchAskAndReportComposerSuccess(putProductIdIntoBundle(uri, bundle), context)) {
            return true
        }
        if (path == Uri.parse("voc://view/gateAsk").path) {
            bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.name, FeedbackComposerOpenType.GATE_ASK.ordinal)
        } else if (path == Uri.parse("voc://view/gateError").path) {
            bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.name, FeedbackComposerOpenType.GATE_REPORT.ordinal)
        }
        return false
    }

    @JvmStatic
    fun putProductIdIntoBundle(uri: Uri, bundle: Bundle): Long {
        val intentValue = ParserUtils.parseLong(uri.getQueryParameter("productId"), -1L)
        var productId = -1L

        if (intentValue != -1L) {
            productId = intentValue
        } else if (bundle.containsKey("productId")) {
            productId = bundle.getLong(
                "productId",
                -1L
            )
        }

        if (productId != -1L) {
            bundle.putLong("productId", productId)
        }
        return productId
    }

    /**
     * @return true if opened directly with GateFragment.launchAskAndReportComposer, otherwise false
     */
    @JvmStatic
    fun launchAskAndReportComposerSuccess(productId: Long, context: Context): Boolean {
        // An ID missing from ProductDataManager gives null and falls through to false. A known
        // product also gives false when the context is not an Activity.
        if (productId != -1L) {
            val productData = ProductDataManager.getInstance().getProductData(productId)
            if (productData != null && (!productData.productCategory()
                    .isMobileDevice || !productData.isCurrentDevice())
            ) {
                SCareLog.i("ReportInnerRouter", "non-mobile device. launch composer directly")
                if (context is Activity) {
                    GateFragment.launchAskAndReportComposer(context, productId)
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isValidIdString(productId: String?): Boolean {
        // Rejects null, "" and "0", so only non-empty IDs other than "0" pass.
        return productId != null && productId.isNotEmpty() && productId != "0"
    }

    @JvmStatic
    fun hasNoProductId(bundle: Bundle): Boolean {
        // True for an empty bundle, or when productId is absent or holds the -1 sentinel.
        return bundle.isEmpty || bundle.getLong("productId", -1) == -1L
    }
}
