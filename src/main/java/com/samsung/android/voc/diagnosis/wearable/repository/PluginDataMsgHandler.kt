/*
 * Defines how a plugin reply becomes a T, including the error, timeout and default results.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.os.Message

interface PluginDataMsgHandler<T> {
    fun onError(msg: Message): T
    fun onTimeout(): T
    fun onException(): T
    fun getDefaultValue(): T
    fun handleMessage(msg: Message): T
}
