/*
 * Builds the header map that both US API configurations send: JSON content type, language,
 * channel, device and info headers from DeviceInfo, plus the network and country headers only when
 * DeviceInfo returns a non-null value for them.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.data.device.DeviceInfo
import java.util.HashMap

fun applyCommonConfig(context: Context) : Map<String, String> {
    val result = HashMap<String, String>().apply {
        // "Content-Type" 설정
        put("Content-Type", "application/json")

        // "Accept-Language" 설정
        put("Accept-Language", DeviceInfo.lang)

        // "CH" 설정
        put("x-mbrs-ch", DeviceInfo.headerCH)

        // "NW" 설정 (조건부)
        DeviceInfo.getHeaderNW(context)?.let {
            // When getHeaderNW returns null, the header is left out of the map entirely rather
            // than sent with an empty value.
            put("x-mbrs-nw", it)
        }

        // "DVC" 설정
        put("x-mbrs-dvc", DeviceInfo.headerDVC)

        // "INFO" 설정
        put("x-mbrs-info", DeviceInfo.getHeaderINFO(context))

        // "CNTY" 설정 (조건부)
        DeviceInfo.headerCNTY?.let {
            put("x-mbrs-cnty", it)
        }
    }
    return result
}
