/*
 * Wraps one load result as a status with an optional payload and an optional failure. Each factory
 * function fills only the fields its state needs, and equality and hashing compare all three
 * fields.
 */
package com.samsung.android.voc.ui

class SingleDataResponse<T>(val status: SingleDataStatus, val data: T? = null, val error: Throwable? = null) {

    companion object {
        fun <T> success(data: T): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.SUCCESS, data)
        fun <T> error(error: Throwable): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.ERROR, error = error)
        fun <T> loading(): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.LOADING)
        fun <T> init(): SingleDataResponse<T> = SingleDataResponse(SingleDataStatus.INIT)
    }

    override fun equals(other: Any?): Boolean = (this === other) ||
            (other is SingleDataResponse<*> && status == other.status && data == other.data && error == other.error)

    /**
     * Standard 31-multiplier combination; with no data and no error, as from loading(), the hash
     * is status.hashCode() * 961.
     */
    override fun hashCode(): Int = (status.hashCode() * 31 + (data?.hashCode() ?: 0)) * 31 + (error?.hashCode() ?: 0)

    override fun toString(): String = "SingleDataResponse(status=$status, data=$data, error=$error)"
}
