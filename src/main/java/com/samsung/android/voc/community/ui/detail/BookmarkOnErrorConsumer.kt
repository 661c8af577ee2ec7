/*
 * Logs a failed bookmark add or remove request and reports it on the owning detail fragment. It
 * also resets the fragment's bookmark retry and updating state so the next bookmark tap works.
 */
package com.samsung.android.voc.community.ui.detail

import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException

import io.reactivex.functions.Consumer

class BookmarkOnErrorConsumer(private val fragment: DetailFragment) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MLog.error("error: $e")
        // Once the fragment has no activity or its activity is finishing, the error is only
        // logged, so no toast or UI update touches a dead screen.
        if (fragment.activity == null || fragment.isActivityFinished) {
            return
        }
        fragment.mRemoveBookmarkRetry = false
        var errorCode: ErrorCode = ErrorCode.UNKNOWN_ERROR
        if (e is LithiumApiException) {
            errorCode = e.errorCode
        }
        fragment.showErrorToast(errorCode)
        fragment.handleNoPostError(errorCode, fragment.model.postId)
        fragment.mAdapter.setIsUpdating(false)
    }
}
