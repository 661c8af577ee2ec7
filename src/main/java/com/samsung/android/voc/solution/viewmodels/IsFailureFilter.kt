package com.samsung.android.voc.solution.viewmodels

import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper

/**
 * Only ServerError and Error count as failures; Loading and Success give false.
 */
object IsFailureFilter : Function1<ResultWrapper<*>, Boolean> {
    override fun invoke(wrapper: ResultWrapper<*>): Boolean =
        wrapper is ResultWrapper.ServerError || wrapper is ResultWrapper.Error
}
