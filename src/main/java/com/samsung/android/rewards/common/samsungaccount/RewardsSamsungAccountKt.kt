/*
 * Copies account sign-in result extras from an Intent into the rewards property stores. It logs
 * whether a token is present rather than the token itself, along with the server URL and the cc
 * and mcc extras. A null Intent leaves every value null.
 */
@file:JvmName("RewardsSamsungAccountKt")

package com.samsung.android.rewards.common.samsungaccount

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil

fun handleSAResultData(context: Context?, data: Intent?) {
    val accessToken = data?.getStringExtra("access_token")
    val loginId = data?.getStringExtra("login_id")
    val userId = data?.getStringExtra("user_id")
    val apiServerUrl = data?.getStringExtra("api_server_url")
    LogUtil.v("RewardsSA", "SA accessToken exists: ${accessToken != null}")
    LogUtil.v("RewardsSA", "SA apiServerUrl: $apiServerUrl")
    LogUtil.v("RewardsSA", "CC: ${data?.getStringExtra("cc")}")
    LogUtil.v("RewardsSA", "MCC: ${data?.getStringExtra("mcc")}")

    val property = PropertyUtil.getInstance(context)
    val propertyPlain = PropertyPlainUtil.getInstance(context)
    // The access token is written on every call, even when it is null. The login id, server URL
    // and user id are written only when present, and a missing one is left untouched.
    property.setAccessToken(context, accessToken)
    if (loginId != null) {
        propertyPlain.setSamsungAccountLoginId(loginId)
    }
    // isEmpty also returns true for null, so the !! below cannot fail.
    if (!TextUtils.isEmpty(apiServerUrl)) {
        propertyPlain.setPrefixSAApiServerUrl(apiServerUrl!!)
    }
    if (userId != null) {
        property.setSamsungAccountUserId(context, userId)
    }
}
