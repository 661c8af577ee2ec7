/*
 * Opens the page at GlobalData's accessories inquiry URL externally, wrapping it in a WEB_EXTERNAL
 * action link the same way ServiceCenterInterceptor does. The route element is ignored, so each
 * route opens the same page whatever parameters it carries.
 */
package com.samsung.android.voc.gethelp.common.web

import android.content.Context
import android.net.Uri
import com.samsung.android.voc.common.actionlink.ActionLinkType
import com.samsung.android.voc.common.route.CommonRouter
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement
import java.util.HashMap

class SparePartPricesInterceptor : CommonGetHelpInterceptor() {
    override fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {
        val params: MutableMap<String, String> = HashMap(2)
        // The single parameter stores GlobalData's accessories inquiry URL under the
        // WebFragParam.URL key, which getActionLink reads when building the link.
        params[WebFragParam.URL.toString()] = GlobalData.getAccessoriesInquiryUrl()
        val link = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params)
        // The link string is parsed into a Uri because tryOpenWebExternal takes a Uri rather than
        // a string.
        CommonRouter.tryOpenWebExternal(context, Uri.parse(link))
    }

    override fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return true
    }

    companion object {
        @JvmField
        val CREATOR = InterceptorCreator.Creator { SparePartPricesInterceptor() }
    }
}
