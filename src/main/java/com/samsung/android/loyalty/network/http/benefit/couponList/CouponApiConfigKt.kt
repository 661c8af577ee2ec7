/*
 * Builds the common request headers for coupon API calls and parses coupon error bodies into
 * ErrorBody. applyCouponConfig reads device, account and configuration data anew on every call,
 * and couponErrorBody extracts the code and message from the body's "error" object.
 */
@file:JvmName("CouponApiConfigKt")

package com.samsung.android.loyalty.network.http.benefit.couponList

import android.content.Context
import android.util.Log
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.data.AccountDataWrapper
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.libnetwork.util.HttpHeaderUtil
import org.json.JSONObject

internal const val ENABLE_MOCKSERVER = false

fun applyCouponConfig(context: Context): MutableMap<String, String> {

    val headers = HashMap<String, String>()

    headers["Content-Type"] = "application/json"
    headers["Accept-Language"] = HttpHeaderUtil.getAcceptLanguage()
    // A null serial number, IMEI or CSC becomes an empty string, so these headers are always sent.
    // The auth server URL and members device id headers are added only when their values are
    // non-null.
    headers["serial-no"] = DeviceInfo.getDeviceSerialNo(context) ?: ""
    headers["imei"] = DeviceInfo.getDeviceId(context)?: ""

    AccountDataWrapper.getAuthServerUrl()?.let {
        headers["auth-server-url"] = it
    }

    headers["csc"] = DeviceInfo.csc ?: ""
    headers["mcc"] = DeviceInfo.getMCC(context)
    headers["mnc"] = DeviceInfo.getMNC(context)
    headers["app-version"] = CommonData.getVersionCode().toString()

    (GlobalDataManager.getInstance()
        .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).membersDeviceId?.let {
        headers["members-device-id"] = it
    }

    return headers
}


fun String.couponErrorBody(): ErrorBody? =
    try {
        // An empty body returns null without logging. Malformed JSON or a missing error, code or
        // message field throws, is logged in the catch and also yields null.
        if (isEmpty()) {
            null
        } else {
            JSONObject(this).getJSONObject("error").run {
                ErrorBody(
                    getString("code"),
                    getString("message"))
            }
        }
    } catch (e: Exception) {
        Log.e("CouponErrorBody", "parse error. maybe error body does not exist", e)
        null
    }
