/*
 * Carries out a parsed link according to its scheme. For voc links, deprecated prefixes are
 * rejected with a toast; otherwise query parameters and the fragment are copied into a bundle, and
 * ScRouter navigates to the route built from scheme, authority and path. http and https links open
 * either in the browser or in CommonWebActivity, depending on the bundle. tel and call links open
 * the dialer, and anything else is sent out as an ACTION_VIEW intent.
 */
package com.samsung.android.voc.common.actionlink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.web.CommonWebActivity
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.common.widget.SMToast
import com.sec.android.voc.router.ScRouter

/**
 * Functional LinkHandler without stateful fields, which in most time are just wrapper of Context.
 *
 * Invoke methods defined in this class statically.
 */
object LinkHandler {
    private const val LOG_TAG = "LinkCenter"

    private val deprecatedLinkPrefix = arrayListOf(
        "voc://view/productDetail",
        "voc://view/myproduct"
    )

    @JvmStatic
    fun dispatchVocLink(context: Context, actionLink: String, uri: Uri, argsBundle: Bundle?) {
        if (isDeprecatedVocLink(actionLink)) {
            SMToast.makeText(context, context.getString(R.string.deprecated_feature_description))
                .show()
            return
        }
        // A bundle passed in by the caller is written into directly, so the caller sees the added
        // keys.
        val bundle = argsBundle ?: Bundle()
        uri.queryParameterNames?.let { queryParams ->
            for (key in queryParams) {
                // Query values overwrite bundle entries that have the same key, and a repeated key
                // keeps only the value getQueryParameter returns.
                bundle.putString(key, uri.getQueryParameter(key))
            }
        }
        uri.fragment?.let { fragment ->
            bundle.putString(WebFragParam.FRAGMENT.toString(), fragment)
        }
        extractFullPath(uri)?.let {
            ScRouter.Builder(it).setUri(uri).setDataBundle(bundle).buildAndNavigate(context)
        }
    }

    private fun extractFullPath(uri: Uri): String? {
        return "${uri.scheme}://${uri.authority}${uri.path}"
    }

    private fun isDeprecatedVocLink(link: String): Boolean {
        // True when any prefix matches, since firstOrNull then yields a non-empty prefix.
        return deprecatedLinkPrefix.firstOrNull { link.startsWith(it) }.isNullOrEmpty().not()
    }

    /**
     * For http and https scheme.
     * Opens the link in the browser when EXTERNAL is set, otherwise in CommonWebActivity.
     */
    @JvmStatic
    fun handleHttp(context: Context, host: String, actionLink: String, uri: Uri, bundle: Bundle?) {
        // This host, compared ignoring case, skips both web paths and goes to a plain ACTION_VIEW
        // intent.
        if (host.equals("r.samsungservice.cn", true)) {
            defaultAction(context, actionLink)
            return
        }
        Uri.parse(actionLink).host
        SCareLog.d(LOG_TAG, "actionLink $actionLink")
        if (bundle != null && bundle.getBoolean(WebFragParam.EXTERNAL.name, false)) {
            SMToast.makeText(context, R.string.open_by_browser, Toast.LENGTH_SHORT).show()
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = uri
            // NEW_TASK is set because the context may not be an activity.
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(browserIntent)
        } else {
            val extras = bundle ?: Bundle()
            // The key is the lowercased URL name, while the other keys use the enum names as they
            // are.
            extras.putString(WebFragParam.URL.name.toLowerCase(), actionLink)
            // The flag is stored as the string "true", not as a boolean.
            extras.putString(WebFragParam.CHANGABLE_TITLE.name, "true")
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    /**
     * For tel and call scheme.
     */
    @JvmStatic
    fun startDialActivity(context: Context, uriStringIn: String) {
        // For example, "call:0123" becomes "tel:0123".
        val uriString = if (uriStringIn.startsWith("call:"))
            uriStringIn.replace("call:", "tel:")
        else uriStringIn

        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(uriString)
        try {
            Utility.startActivitySafely(
                context,
                intent,
                context.getString(R.string.device_may_not_support_call)
            )
        } catch (e: Exception) {
            SCareLog.e(LOG_TAG, e.message, e)
        }
    }

    /**
     * Default behaviour for stuff we know nothing about: just open an Activity with a
     * ACTION_VIEW Intent for that Uri
     *
     * @param context the Context to use for opening the Activity
     * @param uriString the String describing the action link
     */
    @JvmStatic
    fun defaultAction(context: Context, uriString: String) {
        // Unlike handleHttp, no NEW_TASK flag is set on this intent.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uriString)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            SCareLog.e(LOG_TAG, e.message, e)
        }
    }
}
