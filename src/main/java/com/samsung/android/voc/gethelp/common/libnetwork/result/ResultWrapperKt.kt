/*
 * Exposes only the data of Success results from a LiveData stream; the cast in map relies on the
 * filter letting only Success through.
 */
@file:JvmName("ResultWrapperKt")

package com.samsung.android.voc.gethelp.common.libnetwork.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.samsung.android.voc.common.extension.filter

fun <T> LiveData<ResultWrapper<T>>.takeIfSuccess(): LiveData<T> {
    return filter { it is ResultWrapper.Success }
        .map { (it as ResultWrapper.Success).data }
}
