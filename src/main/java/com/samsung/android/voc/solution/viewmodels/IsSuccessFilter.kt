/*
 * Predicate that is true only when the result wrapper is a Success.
 */
package com.samsung.android.voc.solution.viewmodels

import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper

object IsSuccessFilter : Function1<ResultWrapper<*>, Boolean> {
    override fun invoke(it: ResultWrapper<*>) = it is ResultWrapper.Success
}
