@file:JvmName("FakePluginConnectManagerKt")

package com.samsung.android.voc.diagnosis.wearable

import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType

/**
 * requestWithParams extension to PluginConnectManager for custom parameters.
 * Only FakePluginConnectManager uses the parameters; other managers get a plain request.
 *
 * @param wearableApiType
 * @param requestJsonValue request json value
 * @param params custom parameters
 * @param callback
 */
fun PluginConnectManager.requestWithParams(
    wearableApiType: WearableApiType,
    requestJsonValue: String,
    params: Map<String, Any?>,
    callback: PluginConnectListener
) {
    // Inside the smart cast the member function takes precedence over this extension, so the call
    // does not recurse. Other managers never see params.
    if (this is FakePluginConnectManager) {
        this.requestWithParams(wearableApiType, requestJsonValue, params, callback)
    } else {
        request(wearableApiType, requestJsonValue, callback)
    }
}
