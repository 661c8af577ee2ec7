/*
 * Holds the signed-in account in memory, reports each non-null sign-in to the analytics agent, and
 * supplies an access token. The token comes from that account when the platform account is
 * supported, and otherwise from the user_info shared preferences.
 */
package com.samsung.android.voc.common.account

import android.content.Context
import android.os.Bundle
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse
import com.samsung.android.voc.libwrapper.util.PlatformUtils
import com.umeng.analytics.MobclickAgent

object AccountLoginManager {

    @JvmStatic
    var currentAccount: SamsungAccountBean? = null
        set(account) {
            field = account
            // Setting null clears the stored account without any analytics call.
            account?.let { MobclickAgent.onProfileSignIn(it.userId) }
        }

    @JvmStatic
    fun getAccessToken(context: Context): String {
        if (PlatformUtils.isSamsungAccountSupported()) {
            currentAccount?.accessToken?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
        } else {
            context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_access_token", null)?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
        }
        // An empty string means no token, and an empty token from either source is treated the
        // same as a missing one.
        return ""
    }

    internal class StartSaSDKForSignInCallback : ISaSDKResponse {
        override fun onResponseReceived(bundle: Bundle?) {
        }
    }

}
