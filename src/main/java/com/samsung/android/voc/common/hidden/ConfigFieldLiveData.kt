/*
 * Contract supplying two MutableLiveData streams of ItemAction, one with Boolean payloads and one
 * with String payloads.
 */
package com.samsung.android.voc.common.hidden

import androidx.lifecycle.MutableLiveData

interface ConfigFieldLiveData {

    fun switchLiveData(): MutableLiveData<ItemAction<Boolean>>

    fun buttonLiveData(): MutableLiveData<ItemAction<String>>
}
