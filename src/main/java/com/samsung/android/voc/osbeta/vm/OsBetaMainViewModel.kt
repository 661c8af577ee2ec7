/*
 * Holds the OS beta configuration for the beta main screen, derives flags that decide whether
 * community and notice content can be shown, and loads the inbox notice and activity times. On
 * construction it loads the current beta data, then subscribes to configuration changes so that
 * different beta data replaces it, and then requests the inbox times. setOsBetaData always assigns
 * a new OsBetaData built from its argument, so the `!!` accessors do not meet null after init. The
 * observer is registered with observeForever and removed in onCleared.
 */
package com.samsung.android.voc.osbeta.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.data.config.ConfigurationData
import com.samsung.android.voc.data.config.Feature
import com.samsung.android.voc.data.config.osbeta.OsBetaData
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import unnamed.ConfigDataManager
import unnamed.DeviceUtil
import unnamed.Logger
import unnamed.ValuePair

class OsBetaMainViewModel(
    private val apiManager: ApiManager,
    private val configDataManager: ConfigDataManager
) : ViewModel() {

    /**
     * Holds the copy made in setOsBetaData, while betaDataLiveData receives the argument itself
     * rather than this copy.
     */
    var osBetaData: OsBetaData? = null
        private set

    /**
     * Holds the notice time and the activity time, in that order, as posted by fetchInboxCounts.
     */
    val inboxCountsLiveData: MutableLiveData<ValuePair<Long, Long>> = MutableLiveData()

    val betaDataLiveData: MutableLiveData<OsBetaData?> = MutableLiveData()

    val communityUrl: String
        get() = osBetaData!!.community?.url() ?: ""

    val noticeUrl: String
        get() = osBetaData!!.notice?.url() ?: ""

    /**
     * Gives (0, 0) until the first inbox response has been posted.
     */
    val inboxCounts: ValuePair<Long, Long>
        get() = inboxCountsLiveData.value ?: ValuePair(0L, 0L)

    val testerStatus: Int
        get() = osBetaData!!.testerStatus

    fun isSupportedDevice(): Boolean = DeviceUtil.isSupportedDevice()

    /**
     * If the community web feature is enabled, this is false whatever the community type is;
     * otherwise it is true for a NATIVE community with categories or a WEB community with a URL.
     */
    fun canShowCommunity(): Boolean = !hasCommunityWebFeature() && (isNativeCommunityAvailable() || isWebCommunity())

    fun isNativeCommunityAvailable(): Boolean {
        val community = osBetaData!!.community
        // The `== true` check treats a missing khoros, missing categories or an empty list as
        // unavailable.
        return community != null && community.type() == "NATIVE" && community.khoros()?.categories()?.categories?.isNotEmpty() == true
    }

    fun isWebCommunity(): Boolean {
        val community = osBetaData!!.community
        return community != null && community.type() == "WEB" && community.url().isNullOrEmpty().not()
    }

    fun isNativeNoticeAvailable(): Boolean {
        val notice = osBetaData!!.notice
        return notice != null && notice.type() == "NATIVE" && notice.url().isNullOrEmpty().not()
    }

    fun hasCommunityWebFeature(): Boolean = configDataManager.isFeatureEnabled(Feature.COMMUNITYWEB)

    fun hasProject(): Boolean = osBetaData!!.projectId != 0

    /** Requests the latest notice and activity times of the beta project's inbox. */
    fun fetchInboxCounts() {
        val betaData = osBetaData!!
        val jsonMap = HashMap<String, Any>()
        jsonMap["betaProjectId"] = betaData.projectId
        jsonMap["inboxVersion"] = 4
        // Upload and download progress is ignored; only the response and exception callbacks act.
        apiManager.request(object : VocEngine.VocEngineListener {
            override fun onUploadProgress(apiId: Int, progress: Long, total: Long) {
            }

            override fun onDownloadProgress(apiId: Int, progress: Long, total: Long) {
            }

            override fun onResponse(apiId: Int, requestType: RequestType, responseCode: Int, result: List<*>?) {
                var noticeTime: Long = 0
                var activityTime: Long = 0
                if (result != null) {
                    // Only the first result element is read, and a missing or non-Long value
                    // becomes 0; postValue lets this run off the main thread.
                    noticeTime = (result[0] as Map<*, *>)["notice"] as? Long ?: 0L
                    activityTime = (result[0] as Map<*, *>)["activity"] as? Long ?: 0L
                }
                inboxCountsLiveData.postValue(ValuePair(noticeTime, activityTime))
            }

            // Failures are only logged, so inboxCountsLiveData keeps its previous value.
            override fun onException(apiId: Int, requestType: RequestType?, errorCode: Int, vocErrorCode: Int, result: String?) {
                Logger.d("inbox time error $result")
            }
        }, RequestType.INBOX_LATEST_ACTIVITY_TIME, jsonMap)
    }

    fun setOsBetaData(newBetaData: OsBetaData?) {
        osBetaData = OsBetaData(newBetaData)
        betaDataLiveData.postValue(newBetaData)
    }

    private val configObserver = Observer { configData: ConfigurationData ->
        if (osBetaData != configData.betaTest) setOsBetaData(configData.betaTest)
    }

    override fun onCleared() {
        super.onCleared()
        configDataManager.getConfigurationData().removeObserver(configObserver)
    }

    /**
     * The beta data must be set before fetchInboxCounts, which reads its projectId; observeForever
     * may deliver the current configuration at once, and configObserver skips it when it is equal.
     */
    init {
        setOsBetaData(configDataManager.getBetaTestData())
        configDataManager.getConfigurationData().observeForever(configObserver)
        fetchInboxCounts()
    }
}
