package unnamed

import android.content.Context
import android.net.Uri
import com.samsung.android.rewards.utils.downloadApp
import com.samsung.android.voc.common.account.SSOHelper

/** The rewards web pages' helpers: the account's web sign-on address and the store page of an app. */
object RewardsUtils {
    /** The account's web sign-on gate that opens [redirectUrl] signed in with [authCode]; null without a gate. */
    @JvmStatic
    fun buildSsoUrl(redirectUrl: String?, authCode: String?, authServerUrl: String?): String? {
        val gate = SSOHelper.getBaseUrl(authServerUrl) ?: return null
        return Uri.parse(gate).buildUpon()
            .appendQueryParameter("redirect_uri", redirectUrl)
            .appendQueryParameter("auth_server_url", authServerUrl)
            .appendQueryParameter("code", authCode)
            .build().toString()
    }

    @JvmStatic
    fun openStorePage(context: Context, packageName: String?) = downloadApp(context, packageName)
}
