/*
 * Wraps one loaded value with a status, an optional result and an optional error, so a single
 * object can carry any of the four stages of a load.
 */
package com.samsung.android.voc.common.base

data class SingleDataResponse<out T>(
    val status: SingleDataStatus,
    val data: T? = null,
    val error: Throwable? = null,
) {
    companion object {
        fun <T> success(data: T): SingleDataResponse<T> =
            SingleDataResponse(SingleDataStatus.SUCCESS, data)

        fun <T> error(error: Throwable): SingleDataResponse<T> =
            SingleDataResponse(SingleDataStatus.ERROR, error = error)

        /**
         * Loading and init carry neither data nor error, so both stay null for these two states.
         */
        fun <T> loading(): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.LOADING)

        fun <T> init(): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.INIT)
    }
}
