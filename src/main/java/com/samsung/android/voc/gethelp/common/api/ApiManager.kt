/*
 * Defines the request-facing API of the get-help network layer on top of VocEngine listeners. It
 * covers generic, cached, download, configuration, CSC and care-token requests, plus cancellation,
 * per-listener discard and full clearing. The companion lazily creates one shared implementation
 * through ApiManagerImpl.create().
 */
package com.samsung.android.voc.gethelp.common.api

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine

interface ApiManager {

    fun getResponse(transactionId: Int): String

    fun request(listener: VocEngine.IListener, requestType: VocEngine.RequestType, parameterMap: Map<String, Any?>?): Int

    fun requestDownload(
        listener: VocEngine.IListener,
        requestType: VocEngine.RequestType,
        targetURL: String,
        savePath: String,
        receiveProgress: Boolean
    ): Int

    fun request(
        listener: VocEngine.IListener,
        requestType: VocEngine.RequestType,
        parameterMap: Map<String, Any?>?,
        cached: Boolean
    ): Int

    fun requestGeneralCsc(listener: VocEngine.IListener): Int

    fun requestNewConfiguration(listener: VocEngine.IListener?, queryParamMap: Map<String, Boolean>?): Int

    fun requestCreateCareToken(listener: VocEngine.IListener?, countryChanged: Boolean): Int

    fun cancelRequest(transactionId: Int)
    fun clear()
    fun discardAllRequestsFrom(listener: VocEngine.IListener)
    fun getEngine(): VocEngine?
    fun getOnExceptionMap(): Map<String, Int>?
    fun getServiceMaintenanceTimeMap(): Map<String, Long>?

    companion object {
        // Volatile makes a write done inside the lock visible to threads that run the unlocked
        // null check.
        @Volatile
        private var instance: ApiManager? = null

        @JvmStatic
        fun getInstance(): ApiManager {
            // This check skips locking once the instance exists.
            if (instance == null) {
                synchronized(this) {
                    // This second check stops two threads that both passed the first check from
                    // each creating an instance. If create() throws, instance stays null and the
                    // next call retries.
                    if (instance == null) {
                        instance = ApiManagerImpl.create()
                    }
                }
            }
            // At this point instance has been assigned on this path or by another thread, so the
            // assertion holds unless create() returned without assigning.
            return instance!!
        }
    }
}
