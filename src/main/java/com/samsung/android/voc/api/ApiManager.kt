/*
 * Declares request calls over VocEngine that return an Int, and getResponse and cancelRequest take
 * an Int transaction id. The companion holds one instance for the whole process, and create must
 * run before instance is read.
 */
package com.samsung.android.voc.api

import android.content.Context

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine

interface ApiManager {
    fun getResponse(transactionId: Int): String

    fun request(
        listener: VocEngine.IListener?,
        requestType: VocEngine.RequestType?,
        parameterMap: Map<String, Any>
    ): Int

    fun request(
        listener: VocEngine.IListener?,
        requestType: VocEngine.RequestType?,
        parameterMap: Map<String, Any>,
        cached: Boolean
    ): Int

    fun cancelRequest(transactionId: Int)

    fun discardAllRequestsFrom(listener: VocEngine.IListener?)

    fun clear()

    /**
     * These three defaults do nothing and return 0, so an implementation overrides only the calls
     * it supports.
     */
    fun requestGeneralCsc(listener: VocEngine.IListener): Int {
        return 0
    }

    fun requestCreateCareToken(listener: VocEngine.IListener, countryChanged: Boolean): Int {
        return 0
    }

    fun requestNewConfiguration(
        listener: VocEngine.IListener,
        queryParamMap: Map<String, Boolean>?
    ): Int {
        return 0
    }

    fun getEngine(): VocEngine? {
        return null
    }

    companion object {
        @Volatile
        private var sInstance: ApiManager? = null

        // Returns the shared instance, creating it on first use.
        fun create(context: Context): ApiManager {
            // The volatile field is read once without the lock and checked again inside it, so two
            // threads racing on first use still build only one ApiManagerImpl.
            return sInstance ?: synchronized(this) {
                sInstance ?: ApiManagerImpl.create(context).also {
                    sInstance = it
                }
            }
        }

        /**
         * Reading this before create has run throws NullPointerException from the non-null
         * assertion.
         */
        @JvmStatic
        val instance: ApiManager
            get() = sInstance!!
    }
}
