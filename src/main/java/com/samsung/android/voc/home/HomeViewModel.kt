/*
 * Loads the home screen with one server request and spreads the reply across LiveData streams.
 * refresh calls loadHome, which marks the idling resource busy and sends a NEWHOME request built
 * by buildRequestParams. engineListener gets the reply and posts each section with postValue.
 * resultState tracks progress and decides whether a refresh sends anything. requestId keeps the
 * latest request so releaseRequests can cancel it when the ViewModel is cleared.
 */
package com.samsung.android.voc.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.test.espresso.idling.net.UriIdlingResource
import com.google.gson.Gson
import com.samsung.android.voc.common.community.CategoryManager
import com.samsung.android.voc.common.data.lithium.userinfo.LithiumUserInfoDataManager as LithiumUserInfoManager
import com.samsung.android.voc.common.extension.getListMap as getList
import com.samsung.android.voc.common.extension.getMap
import com.samsung.android.voc.common.util.device.DeviceInfo as ModelNameProvider
import com.samsung.android.voc.home.model.AddOnModel
import com.samsung.android.voc.home.model.CommunityCardModel
import com.samsung.android.voc.home.model.FabModel
import com.samsung.android.voc.home.model.HomeModel
import com.samsung.android.voc.home.model.SupportModel
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestType
import unnamed.ULogger

internal class HomeViewModel(
    private val appContext: Application,
    private val apiManager: ApiManager,
    private val lithiumUserInfoManager: LithiumUserInfoManager,
    private val categoryMgr: CategoryManager,
    private val uLogger: ULogger,
    private val idlingResource: UriIdlingResource?
) : ViewModel() {
    private val homeData = MutableLiveData<HomeModel>()
    val homeLive: LiveData<HomeModel> = homeData

    // Whether the editor picks and best user posts cards have any posts
    val communityCards: LiveData<Pair<Boolean, Boolean>> =
        homeLive.map {
            val editorPick =
                it.getCommunityModel()?.getCommunityCardModel(CommunityCardModel.FeaturedType.EditorPicks)?.postCount ?: 0
            val showEditors = editorPick > 0
            val bestPost =
                it.getCommunityModel()?.getCommunityCardModel(CommunityCardModel.FeaturedType.BestUserPosts)?.postCount ?: 0
            val showUser = bestPost > 0

            showEditors to showUser
        }

    val supportData = MutableLiveData<SupportModel>()
    val supportLive: LiveData<SupportModel> = supportData

    private val addOnData = MutableLiveData<AddOnModel>()
    val addOnLive: LiveData<AddOnModel> = addOnData

    private val fabData = MutableLiveData<FabModel>()
    private val fabLive: LiveData<FabModel> = fabData

    private val resultState = MutableLiveData<HomeResult>()
    val stateLive: LiveData<HomeResult> = resultState

    private val feedbackData = MutableLiveData<Any>()
    val feedbackLive: LiveData<Any> = feedbackData

    private var requestId = -1

    private val gson = Gson()

    override fun onCleared() {
        releaseRequests()
        super.onCleared()
    }

    /**
     * Cancels the request held in requestId, which is still -1 before the first load, and then
     * clears the api manager.
     */
    fun releaseRequests() {
        apiManager.cancelRequest(requestId)
        apiManager.clear()
    }

    fun refresh() {
        // Any state other than SERVER_SUCCESS sends a new request, including null before the first
        // load. Once a reply has succeeded, later calls do nothing.
        if(resultState.value != HomeResult.SERVER_SUCCESS) {
            resultState.postValue(HomeResult.ON_PROGRESS)
            loadHome()
        }
    }

    private val engineListener = object : VocEngine.IListener {
        override fun onUploadProgress(requestId: Int, current: Long, total: Long) {}
        override fun onDownloadProgress(requestId: Int, current: Long, total: Long) {}
        override fun onServerResponse(
            requestId: Int,
            requestType: RequestType?,
            statusCode: Int,
            list: List<Map<String, Any>>? //Response
        ) {
            // A missing or empty reply counts as failure, and the idling resource is released here
            // because the rest of this callback is skipped.
            if (list.isNullOrEmpty()) {
                resultState.postValue(HomeResult.SERVER_FAIL)
                idlingResource?.endLoad("")
                return
            }
            // Only the first map of the reply is read. Each section below is optional and is
            // skipped when it is absent or empty.
            val result = list[0] as Map<String, Any>
            val home = result.getMap("home")
            if (!home.isNullOrEmpty()) {
                // Gson turns the raw map into a tree and then into the model class, the same round
                // trip used for each section.
                homeData.postValue(gson.fromJson(gson.toJsonTree(home), HomeModel::class.java))
            }

            // addOn is parsed before support because its isMembersShop flag goes into
            // SupportModel.bind as freeItemsExist. The flag stays false when addOn is absent.
            var freeItemsExist = false
            val addOn = result.getMap("addOn")
            if(!addOn.isNullOrEmpty()) {
                val addonData = gson.fromJson(gson.toJsonTree(addOn), AddOnModel::class.java)
                freeItemsExist = addonData.isMembersShop
                addOnData.postValue(addonData)
            }

            val support = result.getMap("support")
            if (!support.isNullOrEmpty()) {
                supportData.postValue(gson.fromJson(gson.toJsonTree(support), SupportModel::class.java).bind(appContext, uLogger, freeItemsExist))
            }
            val fab = result.getMap("fab")
            if (!fab.isNullOrEmpty()) {
                fabData.postValue(gson.fromJson(gson.toJsonTree(fab), FabModel::class.java))
            }

            // Success is posted for any non-empty reply, even when every section was missing.
            resultState.postValue(HomeResult.SERVER_SUCCESS)
            // With statusCode 14 the idling resource is left busy here. Every other status ends
            // the load.
            if (statusCode != 14) {
                idlingResource?.endLoad("")
            }

            // feedback
            val feedBackItems = support.getList("FEEDBACK")
            // The FEEDBACK list comes from the raw support map, not from SupportModel, and is
            // posted only when it has entries.
            if (!feedBackItems.isNullOrEmpty()) {
                feedbackData.postValue(feedBackItems)
            }
        }

        override fun onException(
            requestId: Int,
            requestType: RequestType?,
            statusCode: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            // A failed request is marked SERVER_FAIL so that a later refresh will retry, and the
            // idling resource opened in loadHome is freed.
            resultState.postValue(HomeResult.SERVER_FAIL)
            idlingResource?.endLoad("")
        }
    }

    private fun loadHome() {
        idlingResource?.beginLoad("")
        requestId = apiManager.request(engineListener, RequestType.NEWHOME, buildRequestParams(), true)
    }

    /**
     * inboxVersion is always 4. lithiumId is added only when user info is loaded, and accModelName
     * only when the model name is known.
     */
    private fun buildRequestParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>().apply {
            put("inboxVersion", 4)
            val userInfo = lithiumUserInfoManager.data
            if (userInfo != null) {
                put("lithiumId", userInfo.userId)
            }

            val modelName = ModelNameProvider.getModelName()
            if(modelName != null) {
                put("accModelName", modelName)
            }
        }
        return params
    }
}
