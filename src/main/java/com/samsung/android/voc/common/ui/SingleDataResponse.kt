/*
 * Wraps one result with its status, holding data on success or a throwable on error. The companion
 * factories build each case and leave the other fields null.
 */
package com.samsung.android.voc.common.ui

import androidx.annotation.Keep

@Keep
data class SingleDataResponse<T>(
    val status: SingleDataStatus,
    val data: T? = null,
    val error: Throwable? = null
) {
    /**
     * Only LOADING, SUCCESS and ERROR have factories, so INIT needs the constructor.
     */
    companion object {
        fun <T> loading(): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.LOADING)

        fun <T> success(data: T?): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.SUCCESS, data)

        fun <T> error(error: Throwable?): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.ERROR, error = error)
    }
}
