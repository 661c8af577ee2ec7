/*
 * Loads paged lists of campaign groups from the server and publishes them through LiveData.
 * refresh starts over at page 1 and replaces the held list, putting any external campaign group
 * first and opening its event page when it is a gift campaign; loadMore asks for the next page and
 * appends to the same list. Both send a BENEFIT_GET_CAMPAIGN_GROUP_LIST request through ApiManager
 * and parse the JSON reply with Gson inside a listener. pageNumber and allLoaded are shared by the
 * two paths, so each loadMore continues from the page left by refresh or by the previous loadMore.
 */
package com.samsung.android.voc.benefit.campaign

import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.benefit.model.CampaignGroup
import com.samsung.android.voc.benefit.model.CampaignGroupList
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.VocEngineListener
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ConfigDataManager
import unnamed.DeviceInfo
import unnamed.Logger

class CampaignListRepository(private val configDataManager: ConfigDataManager, private val apiManager: ApiManager) {
    /**
     * Receives the campaigns list instance itself, so observers hold the same object that later
     * pages are appended to.
     */
    val campaignLiveData = MutableLiveData<List<CampaignGroup>?>()
    /**
     * Copy-on-write, so iterating the posted list sees a stable snapshot while a response callback
     * adds to it.
     */
    private val campaigns = CopyOnWriteArrayList<CampaignGroup>()
    /**
     * Recomputed after each successful reply from the held count and the server's totalCount; the
     * view model reads it to stop issuing loadMore.
     */
    var allLoaded = false
        private set
    val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Last page requested: refresh resets it to 1, loadMore raises it before sending and lowers it
     * again on failure.
     */
    private var pageNumber = 0
    fun refresh() {
        Logger.d("refresh campaign")
        val listener: VocEngineListener = object : VocEngineListener {
            override fun onServerResponse(requestId: Int, requestType: RequestType, responseCode: Int, parameterMapList: List<Map<String, Any>>) {
                val json = apiManager.getResponseBody(requestId)
                val result = GsonBuilder()
                        .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                        .create()
                        .fromJson<CampaignGroupList>(json, object : TypeToken<CampaignGroupList?>() {}.type)
                val retrievedCampaigns = result.campaignGroups
                // A reply without campaignGroups leaves the held list and the LiveData untouched.
                if (retrievedCampaigns != null) {
                    // Clearing only after groups arrived keeps the previous list in place when a
                    // refresh reply carries none.
                    campaigns.clear()
                    if (result.externalCampaignGroup != null) {
                        campaigns.add(result.externalCampaignGroup)
                        // Only refresh calls this, so a gift event page opens on a fresh load and
                        // not while paging.
                        openGiftCampaign(result.externalCampaignGroup)
                    }
                    campaigns.addAll(retrievedCampaigns)
                    campaignLiveData.postValue(campaigns)
                }
                // Example with totalCount 45: refresh holds 20 (false), one loadMore holds 40
                // (false), the next holds 45 (true); an external group also counts, giving 21
                // after refresh.
                allLoaded = campaigns.size >= result.totalCount
            }

            override fun onException(requestId: Int, requestType: RequestType, responseCode: Int, errorCode: Int, errorMessage: String?) {
                Logger.e("Error $errorCode : $errorMessage")
                errorLiveData.postValue(Throwable(errorCode.toString()))
            }

            override fun onDownloadProgress(requestId: Int, bytesDownloaded: Long, totalBytesToDownload: Long) {}
            override fun onUploadProgress(requestId: Int, bytesUploaded: Long, totalBytesToUpload: Long) {}
        }

        // Restarting at 1 makes the next loadMore request page 2.
        pageNumber = 1
        val requestType = RequestType.BENEFIT_GET_CAMPAIGN_GROUP_LIST
        val valueMap: MutableMap<String?, String?> = HashMap()
        // The page number goes under "p" and a fixed 20 under "n".
        valueMap["p"] = pageNumber.toString()
        valueMap["n"] = "20"
        // The accessory model is added only when DeviceInfo reports one.
        val accModelName = DeviceInfo.accessoryModelName()
        if (accModelName != null) {
            valueMap["accModelName"] = accModelName
        }
        apiManager.sendRequest(listener, requestType, valueMap)
    }

    fun loadMore() {
        Logger.d("loadMore campaign")
        val listener: VocEngineListener = object : VocEngineListener {
            override fun onServerResponse(requestId: Int, requestType: RequestType, responseCode: Int, parameterMapList: List<Map<String, Any>>) {
                val json = apiManager.getResponseBody(requestId)
                val result = GsonBuilder()
                        .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                        .create()
                        .fromJson<CampaignGroupList>(json, object : TypeToken<CampaignGroupList?>() {}.type)
                val retrievedCampaigns = result.campaignGroups
                if (retrievedCampaigns != null) {
                    campaigns.addAll(retrievedCampaigns)
                    campaignLiveData.postValue(campaigns)
                }
                allLoaded = campaigns.size >= result.totalCount
            }

            override fun onException(requestId: Int, requestType: RequestType, responseCode: Int, errorCode: Int, errorMessage: String?) {
                Logger.e("Error $errorCode")
                // Rolling back makes the next loadMore ask for the same page again instead of
                // skipping it.
                --pageNumber
                errorLiveData.postValue(Throwable(errorCode.toString()))
            }

            override fun onDownloadProgress(requestId: Int, bytesDownloaded: Long, totalBytesToDownload: Long) {}
            override fun onUploadProgress(requestId: Int, bytesUploaded: Long, totalBytesToUpload: Long) {}
        }
        // Raised before sending so the request carries the next page, e.g. 1 after refresh becomes
        // 2.
        ++pageNumber
        val requestType = RequestType.BENEFIT_GET_CAMPAIGN_GROUP_LIST
        val valueMap: MutableMap<String?, String?> = HashMap()
        valueMap["p"] = pageNumber.toString()
        valueMap["n"] = "20"
        val accModelName = DeviceInfo.accessoryModelName()
        if (accModelName != null) {
            valueMap["accModelName"] = accModelName
        }
        apiManager.sendRequest(listener, requestType, valueMap)
    }

    /**
     * Opens the group's eventPageUrl through ConfigDataManager only when campaignSubType is
     * GALAXYGIFT or GALAXYGIFT_VN; any other subtype does nothing.
     */
    fun openGiftCampaign(campaign: CampaignGroup) {
        if (("GALAXYGIFT" == campaign.campaignSubType) || ("GALAXYGIFT_VN" == campaign.campaignSubType)) {
            configDataManager.openUrl(campaign.eventPageUrl)
        }
    }

    companion object {
        const val GROUP_LIMIT = 8
    }

}
