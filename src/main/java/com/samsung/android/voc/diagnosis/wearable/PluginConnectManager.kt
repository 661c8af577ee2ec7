package com.samsung.android.voc.diagnosis.wearable

import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType

interface PluginConnectManager {
    /**
     * Request the API and get the result from the given plugin.
     *
     * @param wearableApiType constant API type to execute.
     * @param requestJsonValue JSON format string request value.
     * @param callback callback listener which receives the data result from plugin.
     */
    fun request(
        wearableApiType: WearableApiType,
        requestJsonValue: String,
        callback: PluginConnectListener
    )

    /**
     * FakePluginConnectManager drops its listener here, so any response still pending is
     * discarded.
     */
    fun closeConnection()
}
