/*
 * Wraps the listener-based DELETE_USER request in a suspend call. leaveService creates a
 * CompletableDeferred and sends the request on the injected dispatcher. The request's listener
 * completes that deferred, and the function then awaits the result on the caller's context.
 */
package com.samsung.android.voc.setting.userdata

import android.content.Context
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserDataRepository constructor(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Resolved on first use rather than when the repository is built.
     */
    private val apiManager by lazy { ApiManager.instance }

    /**
     * The wait for a reply happens in await, which runs after withContext has returned.
     */
    suspend fun leaveService(): ResultWrapper<Boolean> = CompletableDeferred<ResultWrapper<Boolean>>().also {
        withContext(dispatcher) {
            apiManager.request(object : VocEngine.IListener {
                override fun onServerResponse(
                    groupType: Int,
                    requestType: VocEngine.RequestType?,
                    statusCode: Int,
                    paramMap: MutableList<MutableMap<String, Any>>?
                ) {
                    // The status and the returned data are ignored, so any server response counts
                    // as success.
                    it.complete(ResultWrapper.Success(true))
                }

                override fun onException(
                    groupType: Int,
                    requestType: VocEngine.RequestType?,
                    statusCode: Int,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    // Only the status code is kept; errorCode and errorMsg are dropped. A later
                    // complete call returns false, so only the first callback's result counts.
                    it.complete(ResultWrapper.ServerError(statusCode))
                }

                override fun onUploadProgress(groupType: Int, progress: Long, total: Long) {
                }

                override fun onDownloadProgress(groupType: Int, progress: Long, total: Long) {
                }
            }, VocEngine.RequestType.DELETE_USER, emptyMap(), false)
        }
    }.await()
}
