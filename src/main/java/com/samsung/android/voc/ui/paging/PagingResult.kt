/*
 * Wraps the outcome of a paging load as a state plus an optional payload. Each companion factory
 * fills only the fields that matter for its state, and the rest stay null or zero.
 */
package com.samsung.android.voc.ui.paging

import androidx.annotation.Keep

@Keep
data class PagingResult<T>(val state: PagingState, val data: List<T>? = null, val hasMore: Boolean? = null, val error: Throwable? = null, val initialLoading: Boolean? = null, val totalCount: Int = 0) {
    override fun toString(): String {
        // Prints only the data size, not the items, so logging a large page stays short.
        return "state=$state, data size=${data?.size}, error=$error"
    }

    companion object {
        fun <T> loading(initialLoading: Boolean) = PagingResult<T>(PagingState.LOADING, initialLoading = initialLoading)

        fun <T> success(data: List<T>, hasMore: Boolean, totalCount: Int) =
            PagingResult(PagingState.SUCCESS, data, hasMore, totalCount = totalCount)

        fun <T> error(error: Throwable) = PagingResult<T>(PagingState.ERROR, error = error)
    }
}
