/*
 * Turns one callback-based ApiManager request for a campaign group's details into a suspend call.
 * refreshDetail builds the query parameters and sends the request with a listener. It then
 * suspends until that listener resumes the continuation with a parsed CampaignGroupDetail or an
 * exception. Cancelling the calling coroutine cancels the underlying request, using the id that
 * ApiManager returned.
 */
package com.samsung.android.voc.benefit.campaign

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.benefit.model.CampaignGroupDetail
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DeviceInfo
import unnamed.Logger
import unnamed.RequestException
import unnamed.ResponseData

class CampaignGroupDetailRepository(private val apiManager: ApiManager) {

    companion object

    suspend fun refreshDetail(campaignGroupId: String): CampaignGroupDetail {
        Logger.info("refresh() campaign group detail")

        val params = HashMap<String, String>().apply {
            put("campaignGroupId", campaignGroupId)
            // The model name is sent only when DeviceInfo has one; otherwise the request carries
            // just the group id.
            DeviceInfo.modelName?.let { put("accModelName", it) }
        }

        return suspendCancellableCoroutine { response ->
            val id = apiManager.request(object : VocEngine.Listener {
                override fun onException(id: Int, type: RequestType, status: Int, errorCode: Int, errorString: String) {
                    Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $errorString")
                    // Transport and server errors reach the caller as a RequestException that
                    // keeps the request id, type, status, error code and message.
                    response.resumeWithException(RequestException(id, type, status, errorCode, errorString))
                }

                override fun onUploadProgress(id: Int, sentByte: Long, totalByte: Long) {
                    /* ignore progress */
                }

                override fun onDownloadProgress(id: Int, receivedByte: Long, totalByte: Long) {
                    /* ignore progress */
                }

                override fun onResponse(id: Int, type: RequestType, resultCode: Int, details: List<String>) {
                    val responseString = apiManager.getResponse(id)
                    try {
                        // If ResponseData is a subtype of CampaignGroupDetail, the raw response is
                        // wrapped as is; otherwise the JSON string is deserialized with Gson,
                        // using the AutoValue adapter factory for the model types.
                        val responseData: CampaignGroupDetail = if (CampaignGroupDetail::class.java.isAssignableFrom(ResponseData::class.java)) {
                            @Suppress("UNCHECKED_CAST")
                            ResponseData(id, type, resultCode, responseString) as CampaignGroupDetail
                        } else {
                            val gson = GsonBuilder()
                                .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                                .create()
                            gson.fromJson(responseString, object : TypeToken<CampaignGroupDetail>() {}.type)
                        }
                        response.resume(responseData)
                    } catch (e: Exception) {
                        // Any failure while building the result, such as a JsonSyntaxException,
                        // resumes the caller with that exception instead of leaving it suspended.
                        Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                        response.resumeWithException(e)
                    }

                }

            }, RequestType.BENEFIT_GET_CAMPAIGN_GROUP_DETAIL, params, false)

            // This is registered right after the request is queued, using its returned id, so a
            // cancelled caller also stops the request.
            response.invokeOnCancellation { apiManager.cancel(id) }
        }
    }

}
