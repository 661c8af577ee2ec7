package com.samsung.android.voc.common.actionlink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ConfigUtils

class LinkCenter : LogParameterInject {

    /**
     * Inject parameters such as get help type for some url.
     */
    interface ParameterInjection {
        fun inject(uri: Uri)
    }

    /**
     * Set through setParameterInjection and consulted only while ConfigUtils.isSupportGetHelp() is
     * true.
     */
    private var parameterInjection: ParameterInjection? = null

    companion object {
        private const val LOG_TAG = "LinkCenter"
        /**
         * First path segments that switchVocGetHelp lets through; links with any other first
         * segment are ignored there.
         */
        private val allowList = arrayListOf("appShortcut", "askandreport", "categories", "category", "contactUs",
                "diagnosisQuickChecks", "faq", "gate", "history", "interactiveChecks", "optimization",
                "osBetaSignUpIntroFragment", "osBetaSignUp", "smartTutor", "serviceCenter", "smartChat",
                "sparePartPrices", "search", "setting", "survey", "version", "wechatService")

        /**
         * Step 1, clean the link: cut off anything before voc://view/ (or voc//view/,
         * which is turned into voc://view/).
         */
        fun filterVocUrl(urlString: String?): String? {
            if (urlString == null) {
                return null
            }
            var vocUrl = filterVocUrl(urlString, "voc://view/")
            if (!vocUrl.isNullOrEmpty()) {
                return vocUrl
            }
            vocUrl = filterVocUrl(urlString, "voc//view/")
            if (vocUrl.isNullOrEmpty()) {
                return null
            }
            // replace rewrites every occurrence, not only the leading one.
            vocUrl = vocUrl.replace("voc//view/", "voc://view/")
            return vocUrl
        }

        private fun filterVocUrl(urlString: String, targetStr: String): String? {
            val index = urlString.indexOf(targetStr)
            // Returns everything from the first match onward, or null when the target is absent.
            return if (index < 0) null else urlString.substring(index)
        }

        @JvmStatic
        fun containVocScheme(urlString: String?): Boolean {
            if (urlString == null) {
                return false
            }
            // Accepts either form anywhere in the string, the same forms that filterVocUrl can
            // clean.
            return urlString.contains("voc://view/") || urlString.contains("voc//view/")
        }

        @JvmStatic
        fun getInstance(): LinkCenter = Holder.LINK_CENTER_INSTANCE

        /**
         * Step 2, fix it. Or just leave it.
         */
        @JvmStatic
        fun filterVocIfValid(url: String?): String? {
            val vocUrl = filterVocUrl(url)
            return if (!vocUrl.isNullOrEmpty()) {
                // A link without a voc view part, including null, is returned unchanged.
                vocUrl.replace("osBetaWithdrawalFragment", "osBetaSignUpIntroFragment")
            } else url
        }

        @JvmStatic
        fun route(context: Context?, actionLink: String?, bundle: Bundle?) {
            if (actionLink == null || (!actionLink.startsWith("voc://")
                        && !actionLink.startsWith("https://")
                        && !actionLink.startsWith("http://"))
            ) {
                SCareLog.d(LOG_TAG, "Unkonwn action link: $actionLink")
                return
            }
            // The Context overload runs here, so no finishing or destroyed check is made.
            getInstance().performLink(context, actionLink, bundle)
        }

        @JvmStatic
        fun route(context: Context?, actionLink: String?) {
            // An empty Bundle gives later handlers a bundle to add query parameters and URL extras
            // to.
            route(context, actionLink, Bundle())
        }

        /** Opens the link from the activity, as performLink does. */
        @JvmStatic
        @JvmOverloads
        fun openLink(activity: Activity?, actionLink: String?, args: Bundle? = null) {
            // The Activity overload also refuses a finishing or destroyed activity.
            getInstance().performLink(activity, actionLink, args)
        }
    }

    fun performLink(activityContext: Activity?, actionLink: String?, args: Bundle? = null) {
        if (activityContext == null || activityContext.isFinishing || activityContext.isDestroyed
            || TextUtils.isEmpty(actionLink)
        ) {
            SCareLog.d(LOG_TAG, "[performActionLink] context is null or actionLink is empty")
            return
        }
        performLinkWithContext(activityContext, actionLink, args)
    }

    fun performLink(appContext: Context?, actionLink: String?, args: Bundle?) {
        if (appContext == null || TextUtils.isEmpty(actionLink)) {
            SCareLog.d(LOG_TAG, "[performActionLink] context is null or actionLink is empty")
            return
        }
        performLinkWithContext(appContext, actionLink, args)
    }

    fun performLinkWithContext(context: Context?, actionLink: String?, args: Bundle?) {
        if (context == null) {
            return
        }
        SCareLog.d(LOG_TAG, "[performActionLink] actionLink=$actionLink")
        if (actionLink.isNullOrEmpty()) {
            return
        }
        // Characters up to and including space are trimmed before parsing, but the untrimmed
        // actionLink is what gets passed on.
        val uri = Uri.parse(actionLink.trim { it <= ' ' })
        if (uri != null) {
            // The injection runs before dispatch, so it sees every link that reaches this point.
            if (ConfigUtils.isSupportGetHelp()) {
                parameterInjection?.inject(uri)
            }
            switchUriScheme(uri, context, actionLink, args)
        }
    }

    private fun switchUriScheme(uri: Uri, context: Context, actionLink: String, args: Bundle?) {
        // A null scheme becomes "", which falls through to the default action.
        val scheme = if (uri.scheme != null) uri.scheme else ""
        // For example, "call:123" goes to the dialer and "mailto:x" goes to defaultAction's
        // ACTION_VIEW intent.
        when(scheme) {
            "voc" -> LinkHandler.dispatchVocLink(context, actionLink, uri, args)
            "tel", "call" -> LinkHandler.startDialActivity(context, actionLink)
            "http", "https" -> LinkHandler.handleHttp(context, uri.host ?: "", actionLink, uri, args)
            "smsto" -> {
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                smsIntent.data = Uri.parse(actionLink)
                try {
                    context.startActivity(smsIntent)
                } catch (e: Exception) {
                    // A failure to start, such as when no app handles SENDTO, is logged and
                    // swallowed.
                    SCareLog.e(LOG_TAG, e.message, e)
                }
            }
            else -> LinkHandler.defaultAction(context, actionLink)
        }
    }

    /**
     * Performs only voc://view or voc://activity links whose first path segment is in the allow list.
     */
    fun switchVocGetHelp(context: Context?, actionLink: String?) {
        context ?: return
        if (actionLink.isNullOrEmpty()) return

        val uri = Uri.parse(actionLink.trim { it <= ' ' })
        if (uri == null || (uri.scheme ?: "") != "voc") {
            return
        }
        val host = uri.host ?: ""
        if (host != "view" && host != "activity") {
            return
        }
        var path = uri.path ?: ""
        // Drops the leading slash; a path of exactly "/" stays as it is and matches nothing.
        path = if (path.length > 1) path.substring(1) else path
        if (path.contains("/")) {
            path = path.substring(0, path.indexOf("/"))
        }
        val isControlled = allowList.contains(path)
        if (isControlled) {
            // context is typed as Context here, so the Context overload runs with null args.
            performLink(context, actionLink, null)
        }
    }

    private object Holder {
        /**
         * Created on the first getInstance() call, because a Kotlin object is initialized when
         * first accessed.
         */
        val LINK_CENTER_INSTANCE = LinkCenter()
    }

    override fun setParameterInjection(injection: ParameterInjection?) {
        // Replaces any earlier injection; passing null turns injection off.
        parameterInjection = injection
    }

}
