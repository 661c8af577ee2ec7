/*
 * Backs the shop header row, which is supported only when a shop URL is present. Its view-more
 * click opens that URL as an external web page, requests single sign-on when the URL matches and
 * the user is signed in, and then logs an event.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.data.account.SamsungAccountUtil

class ShopHeaderModel(context: Context, shopUrl: String?) : ViewMoreModel {
    private val shopUrl: String?
    private val supportShopHeader: Boolean
    private val title: String
    override fun isViewMoreClickable() = viewMoreClickable
    fun isSupportShopHeader(): Boolean {
        return supportShopHeader
    }

    override fun getTitle(): String {
        return title
    }

    override fun clickViewMore(view: View) {
        val context = view.context
        val bundle = Bundle()
        bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true)
        bundle.putBoolean(WebFragParam.SSO.toString(), needToSso(context))
        ActionUri.GENERAL.perform(context, shopUrl, bundle)
        eventLog("SEP1", "EEP20")
    }

    private fun needToSso(context: Context): Boolean {
        // The match is a substring test over the whole URL string, and it is checked before the
        // sign-in state.
        return shopUrl != null && shopUrl.contains("shop.example") && SamsungAccountUtil.isSignIn(context)
    }

    private val viewMoreClickable = true

    init {
        // An empty URL counts as absent, the same as null.
        supportShopHeader = !shopUrl.isNullOrEmpty()
        title = context.getString(R.string.galaxy_shop)
        this.shopUrl = shopUrl
    }
}
