/*
 * Builds the common header map for care API requests from locale, device, network and country
 * data.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.common.data.GlobalData
import com.samsung.android.voc.common.data.device.DeviceInfo
import com.samsung.android.voc.common.data.device.DeviceInfoUtils

/**
 * Always sets five entries and adds network and country only when their sources are non-null, so
 * the map holds five to seven entries.
 */
fun applyCommonConfig(context: Context): MutableMap<String, String> {
    val headers = HashMap<String, String>()
    headers["Content-Type"] = "application/json"
    //1. Accept Language
    headers["Accept-Language"] = DeviceInfoUtils.getLang()

    //2. x-mbrs-ch
    headers["x-mbrs-ch"] = DeviceInfo.getHeaderCH()

    //3. x-mbrs-nw
    DeviceInfo.getHeaderNW(context)?.let {
        headers["x-mbrs-nw"] = it
    }

    //4. x-mbrs-dvc
    headers["x-mbrs-dvc"] = DeviceInfo.getHeaderDVC()

    //5.  x-mbrs-info
    headers["x-mbrs-info"] = DeviceInfo.getHeaderINFO(context)

    //6. x-mbrs-cnty
    GlobalData.getHeaderCNTY()?.let {
        headers["x-mbrs-cnty"] = it
    }
    return headers
}
