/*
 * Defines the facade callers use to send VocEngine requests. Each request call takes a listener, a
 * request type and optional parameters, and returns an integer transaction id. That id is then
 * used to read the response or cancel the request. Downloads, configuration, care token and CSC
 * requests follow the same listener pattern, and discardAllRequestsFrom drops every request of one
 * listener. One shared implementation is created lazily by getInstance.
 */
package com.samsung.android.voc.common.api

import android.os.Bundle

import com.samsung.android.voc.common.handler.HandleType
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine

interface ApiManager {
    val engine: VocEngine
    fun request(
        listener: VocEngine.IListener?,
        requestType: VocEngine.RequestType?,
        parameterMap: Map<String, Any>?
    ): Int

    fun request(
        listener: VocEngine.IListener?,
        requestType: VocEngine.RequestType?,
        parameterMap: Map<String, Any>?,
        cached: Boolean
    ): Int

    fun handleProceedType(handleType: HandleType, arguments: Bundle)
    fun getResponse(transactionId: Int): String
    fun cancelRequest(transactionId: Int)
    fun requestDownload(
        listener: VocEngine.IListener?,
        requestType: VocEngine.RequestType?,
        targetURL: String?,
        savePath: String?,
        receiveProgress: Boolean
    ): Int

    fun discardAllRequestsFrom(listener: VocEngine.IListener?)
    fun requestNewConfiguration(
        listener: VocEngine.IListener?,
        queryParamMap: Map<String?, Boolean?>?
    ): Int

    fun requestCreateCareToken(listener: VocEngine.IListener?, countryChanged: Boolean): Int
    fun requestGeneralCsc(listener: VocEngine.IListener?): Int

    companion object {
        @Volatile
        private var instance: ApiManager? = null

        @JvmStatic
        fun getInstance(): ApiManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second null check inside synchronized stops two racing threads from each
            // creating an implementation.
            return instance ?: synchronized(this) {
                instance ?: ApiManagerImpl.create().also { instance = it }
            }
        }
    }
}
