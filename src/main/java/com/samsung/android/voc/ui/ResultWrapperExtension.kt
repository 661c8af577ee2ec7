/*
 * Reshapes a LiveData of ResultWrapper: one extension keeps only Success values and unwraps their
 * data, and the other emits true while Loading and false for any other result.
 */
package com.samsung.android.voc.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.gethelp.common.libnetwork.result.ResultWrapper

fun <T> LiveData<ResultWrapper<T>>.takeIfSuccess(): LiveData<T> =
    filter { it is ResultWrapper.Success }.map { (it as ResultWrapper.Success<T>).data }

fun <T> LiveData<ResultWrapper<T>>.takeIfLoading(): LiveData<Boolean> = map { it is ResultWrapper.Loading }
