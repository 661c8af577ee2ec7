package com.samsung.android.voc.diagnosis.wearable

import android.os.Message

/**
 * Listener interface used to receive test results from the plugin.
 */
interface PluginConnectListener {

    /**
     * Callback invoked when the response value from the plugin is delivered.
     *
     * @param msg Wrapper for data delivered.
     */
    fun onReceive(msg: Message?)
}
