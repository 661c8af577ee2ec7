package com.samsung.android.voc.survey

import android.app.Activity
import android.content.Context
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.common.widget.SMToast
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

/**
 * Gates survey routes. Navigation is abandoned with a toast when GetHelp is unsupported, and
 * silently when an Activity fails the account precheck. Otherwise the route continues. A
 * non-Activity context skips the account check.
 */
class SurveyInterceptor : CommonSurveyInterceptor() {
    override fun process(continuation: Continuation, activity: Context, element: RouteElement) {
        if (!ConfigUtils.isSupportGetHelp()) {
            SMToast.showText(R.string.survey_not_support_device)
            continuation.abandon()
        } else {
            if (activity is Activity) {
                if (!SamsungAccountHelper2.precheckAccountState(activity)) {
                    continuation.abandon()
                    return
                }
            }
            continuation.continues()
        }
    }

    companion object {
        private const val TAG = "SurveyInterceptor"
        /**
         * The factory the router uses to create a new interceptor for each request.
         */
        @JvmField
        val CREATOR: InterceptorCreator.Creator<SurveyInterceptor> = InterceptorCreator.Creator { SurveyInterceptor() }
    }
}
