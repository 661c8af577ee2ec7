package com.samsung.android.voc.common.ui

import androidx.annotation.Keep

@Keep
data class SingleDataResponse<T>(
    val status: SingleDataStatus,
    val data: T? = null,
    val error: Throwable? = null
) {
    companion object
}
