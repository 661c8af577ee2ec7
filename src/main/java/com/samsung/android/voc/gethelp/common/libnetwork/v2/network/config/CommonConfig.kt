/*
 * Builds the shared request header map used by the care and US API configs. The map holds a JSON
 * content type, the device language and several x-mbrs device headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.common.util.device.DeviceInfoUtils
import com.samsung.android.voc.gethelp.common.data.GlobalData
import java.util.HashMap

// common request headers
fun applyCommonConfig(context: Context): Map<String, String> =
    HashMap<String, String>().apply {
        put("Content-Type", "application/json")
        put("Accept-Language", DeviceInfoUtils.getLang())
        put("x-mbrs-ch", DeviceInfo.getHeaderCH(context))
        // The network and country headers are optional and are left out when their getters return
        // null.
        DeviceInfo.getHeaderNW(context)?.let {
            put("x-mbrs-nw", it)
        }
        put("x-mbrs-dvc", DeviceInfo.getHeaderDVC())
        put("x-mbrs-info", DeviceInfo.getHeaderINFO(context))
        GlobalData.getHeaderCNTY()?.let {
            put("x-mbrs-cnty", it)
        }
    }
