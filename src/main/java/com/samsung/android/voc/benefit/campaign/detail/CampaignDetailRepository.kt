/*
 * Fetches one campaign's detail from the server as a suspend call. loadCampaignDetail sends a
 * BENEFIT_GET_CAMPAIGN_DETAIL request through ApiManager and suspends until its listener either
 * resumes with the Gson-parsed CampaignDetail or resumes with an exception carrying the error
 * code. Raw JSON and failure codes are logged only when TaggedLogger reports debug logging
 * enabled.
 */
package com.samsung.android.voc.benefit.campaign.detail

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.benefit.model.CampaignDetail
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.VocEngineListener
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.DeviceInfo
import unnamed.TaggedLogger

class CampaignDetailRepository internal constructor(private val apiManager: ApiManager) {
    /**
     * Built on first use, with its tag set to the class name.
     */
    private val logger by lazy {
        TaggedLogger().apply { tag = "CampaignDetailRepository" }
    }
    
    suspend fun loadCampaignDetail(campaignHashId: String?): CampaignDetail {
        // Turns the callback listener into a coroutine result; onServerResponse and onException
        // each resume the continuation, and one of them ends the wait.
        return suspendCancellableCoroutine { continuation ->
            val listener: VocEngineListener = object : VocEngineListener {
                override fun onServerResponse(requestId: Int, requestType: RequestType?, responseCode: Int, parameterMapList: List<Map<String, Any>>?) {
                    val json = apiManager.getResponseBody(requestId)
                    if (TaggedLogger.isDebugEnabled()) {
                        Log.d(logger.tag, logger.prefix + "loadCampaignDetail onServerResponse: $json")
                    }
                    val result = GsonBuilder()
                            .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                            .create()
                            .fromJson<CampaignDetail>(json, object : TypeToken<CampaignDetail?>() {}.type)
                    // Returns the parsed detail to the suspended caller.
                    continuation.resume(result)
                }

                override fun onException(requestId: Int, requestType: RequestType?, responseCode: Int, errorCode: Int, errorMessage: String?) {
                    if (TaggedLogger.isDebugEnabled()) {
                        Log.d(logger.tag, logger.prefix + "loadCampaignDetail onException errorCode:$errorCode")
                    }
                    // The caller receives an Exception whose message is the error code as text,
                    // e.g. errorCode 4001 gives "4001".
                    continuation.resumeWithException(Exception(errorCode.toString()))
                }

                override fun onDownloadProgress(requestId: Int, bytesDownloaded: Long, totalBytesToDownload: Long) {}
                override fun onUploadProgress(requestId: Int, bytesUploaded: Long, totalBytesToUpload: Long) {}
            }

            val requestType = RequestType.BENEFIT_GET_CAMPAIGN_DETAIL
            val valueMap: MutableMap<String, String?> = HashMap()
            // A null campaignHashId is still put into the map, as a null value.
            valueMap["campaignHashId"] = campaignHashId
            val accModelName = DeviceInfo.accessoryModelName()
            // The accessory model is added only when DeviceInfo reports one.
            if (accModelName != null) {
                valueMap["accModelName"] = accModelName
            }
            apiManager.sendRequest(listener, requestType, valueMap)
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }

}
