/*
 * Handles a tap on a home banner and fades banner views in. A tap first logs a click event whose
 * extra value is a JSON object holding the link, banner id and banner type. It then starts single
 * sign-on with the link, or passes the link to ActionLinkManager in a bundle flagged as external.
 * The fade helper stands apart and is called by the visibility binding adapter.
 */
package com.samsung.android.voc.home.banner

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import com.samsung.android.voc.app.ActionLinkManager
import com.samsung.android.voc.common.account.SSOHelper
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.data.account.SamsungAccountUtil
import org.json.JSONException
import org.json.JSONObject

object BannerExt {
    /**
     * Logging always runs before routing, so a click is recorded even when the SSO path ends up
     * doing nothing.
     */
    fun clickBanner(bannerView: View, bannerId: Long, bannerType: String?, saSSO: Boolean, linkUrl: String) {
        val context = bannerView.context

        logBannerClick(bannerId, bannerType, linkUrl)
        // Both conditions must hold: a banner flagged for SSO falls back to the common link path
        // while no account is signed in.
        if (saSSO && SamsungAccountUtil.isSignIn(context)) {
            clickSSOBanner(context, linkUrl)
        } else {
            clickCommonBanner(context, linkUrl)
        }
    }

    private fun logBannerClick(bannerId: Long, bannerType: String?, linkUrl: String) {
        var extraValue: String? = null
        try {
            // With org.json, putting a null bannerType drops the "Banner" key. If building the
            // object throws, extraValue stays null and the event is still sent, just without extra
            // data.
            extraValue = JSONObject().put("url", linkUrl).put("BannerID", bannerId).put("Banner", bannerType).toString()
        } catch (ignore: JSONException) {
        }
        eventLog("SEP1", "EEP3", extraValue, true)
    }

    private fun clickSSOBanner(context: Context, linkUrl: String) {
        // SSOHelper is built from an Activity, so with any other kind of context this call has no
        // effect.
        if (context is Activity) {
            SSOHelper(context, null, linkUrl, null).startSSO()
        }
    }

    private fun clickCommonBanner(context: Context, linkUrl: String?) {
        val data = Bundle()
        data.putBoolean(WebFragParam.EXTERNAL.toString(), true)
        // A referer is added only when the link contains one of the four action URIs, and every
        // branch writes the same value; any other link gets only the external flag.
        if (linkUrl != null) {
            if (linkUrl.contains(ActionUri.COMMUNITY_DETAIL.toString())) {
                data.putString("referer", "SEP1/EEP3")
            } else if (linkUrl.contains(ActionUri.BENEFITS.toString())) {
                data.putString("referer", "SEP1/EEP3")
            } else if (linkUrl.contains(ActionUri.NEWS_AND_TIPS_DETAIL.toString())) {
                data.putString("referer", "SEP1/EEP3")
            } else if (linkUrl.contains(ActionUri.INBOX_NOTICE_DETAIL.toString())) {
                data.putString("referer", "SEP1/EEP3")
            }
        }

        ActionLinkManager.performActionLinkContext(context, linkUrl, data)
    }

    /**
     * Fades from fully transparent to opaque. With the defaults the view waits 250 ms and then
     * fades over 250 ms.
     */
    fun showAlphaAnimation(view: View, duration: Long = 250L, startOffset: Long = 250L, isFillAfter: Boolean = false) {
        AlphaAnimation(0.0f, 1.0f).apply {
            this.duration = duration
            this.startOffset = startOffset
            this.fillAfter = isFillAfter
        }.also {
            view.startAnimation(it)
        }
    }
}
