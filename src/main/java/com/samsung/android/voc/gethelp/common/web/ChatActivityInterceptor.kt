/*
 * Handles a chat route in one of three ways. With no network it shows the common network error
 * dialog. For a signed-in user it opens an external web page, and otherwise it asks the hosting
 * activity to precheck the account state. The page URI joins the route's own link with a chat URL,
 * taken from the route or, when that is blank, from GlobalData. The continuation is not used on
 * any of the three branches.
 */
package com.samsung.android.voc.gethelp.common.web

import android.content.Context
import android.net.Uri
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.route.CommonRouter
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.ViewUtils
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class ChatActivityInterceptor : CommonGetHelpInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(context)
        } else if (SamsungAccountUtil.isSignIn(context)) {
            var url = routeElement.getString("chatURL")
            // A blank value, including an empty string or whitespace only, falls back to the chat
            // URL held by GlobalData.
            if (url.isBlank()) {
                url = GlobalData.getInstance().getChatUrl()
            }
            CommonRouter.tryOpenWebExternal(context, Uri.parse(routeElement.link + "?" + url))
        } else {
            // Not signed in: ask the hosting activity to check the account state
            val activity = ViewUtils.scanForActivity(context)
            if (activity != null) {
                SamsungAccountHelper2.precheckAccountState(activity)
            } else {
                SCareLog.d("ChatActivityInterceptor", "No activity found")
            }
        }
    }

    /**
     * Returning true lets this interceptor act on every route element it is asked about.
     */
    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { ChatActivityInterceptor() }
    }
}
