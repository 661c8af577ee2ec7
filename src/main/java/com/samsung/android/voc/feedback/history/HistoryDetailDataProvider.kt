/*
 * Loads, removes and rates one feedback history entry through ApiManager, and turns the entry's
 * type into screen settings. Construction picks the three request types by projectType and calls
 * applyMainType, which sets the title, open type, remove text, page type and flags. A detail
 * response can replace mainType and subType, re-apply those settings and check betaProjectId
 * before the raw response goes to showTitle. buildArguments packs the current state into a Bundle.
 */
package com.samsung.android.voc.feedback.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.constant.ComposerDataConst
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.common.ui.ratepopup.PopupType
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import com.samsung.android.voc.myproduct.common.ProductCategory
import unnamed.ConfigDataManager
import unnamed.Logger
import unnamed.RatePopupManager
import unnamed.ToastHelper

class HistoryDetailDataProvider(
    private val listener: HistoryDetailListener,
    private val apiManager: ApiManager,
    private val configDataManager: ConfigDataManager,
    mainType: ComposerDataConst.MainType,
    val projectType: Int,
    private val parentHashId: String,
    private val productCategory: ProductCategory?
) : VocEngine.Listener {
    /**
     * Set only for projectType 2 with OPINION ("opinion") or ERROR ("error"); buildArguments
     * writes it only when non-null.
     */
    private var feedbackType: String? = null
    /**
     * Every branch of applyMainType assigns it, and init runs applyMainType, so it is set once
     * construction finishes.
     */
    lateinit var title: String
    /**
     * Null only after the else branch of applyMainType; buildArguments reads it with !!, so that
     * call needs mainType to be one of the four handled types.
     */
    private var openType: FeedbackComposerOpenType? = null
    /**
     * These three request types are set by initRequests during init, before any request method can
     * run.
     */
    private lateinit var detailRequest: RequestType
    private lateinit var detailFileRequest: RequestType
    private lateinit var removeRequest: RequestType
    var removeButtonText: String? = null
        private set
    /**
     * Every applyMainType branch sets this to false; only an outside caller can turn it on.
     */
    var isRemoveAllowed = false
    var isListEnabled = false
        private set
    /**
     * Only the else branch clears it, and no branch sets it back, so a later detail response with
     * a handled type leaves it false.
     */
    var isAnswerable = true
    /**
     * Starts as the constructor value and is replaced only when a detail response carries valid
     * mainType and subType names.
     */
    var mainType: ComposerDataConst.MainType = mainType
        private set
    var subType = ComposerDataConst.SubType.NONE
        private set
    /**
     * RETAIL and the else branch leave it unchanged, so it keeps QUESTION or whatever an earlier
     * call set.
     */
    var pageType: PageType = PageType.QUESTION
        private set
    /**
     * -1 means no beta project. A detail response keeps a value only when it matches the OS beta
     * config's projectId.
     */
    private var betaProjectId = -1
    private var subtitle: String = ""

    init {
        initRequests()
    }

    /**
     * Every user-facing string comes from the app context's resources, except the fixed "Open
     * Answer" title.
     */
    private fun applyMainType(type: ComposerDataConst.MainType) {
        Logger.info(type.toString())
        when (type) {
            ComposerDataConst.MainType.QNA -> {
                title = CommonData.getInstance().appContext.getString(R.string.ask)
                openType = FeedbackComposerOpenType.ASK
                removeButtonText =
                    CommonData.getInstance().appContext.getString(R.string.history_single_item_remove)
                isRemoveAllowed = false
                isListEnabled = true
                pageType = PageType.QUESTION
            }
            ComposerDataConst.MainType.OPINION -> {
                title = CommonData.getInstance().appContext.getString(R.string.suggest)
                // Both branches give OPINION; projectType 2 only adds the "opinion" feedbackType.
                if (projectType == 2) {
                    openType = FeedbackComposerOpenType.OPINION
                    feedbackType = "opinion"
                } else {
                    openType = FeedbackComposerOpenType.OPINION
                }
                removeButtonText =
                    CommonData.getInstance().appContext.getString(R.string.opinion_history_single_item_remove)
                isRemoveAllowed = false
                isListEnabled = true
                pageType = PageType.SUGGESTION
            }
            ComposerDataConst.MainType.ERROR -> {
                title = CommonData.getInstance().appContext.getString(R.string.bug_report)
                if (projectType == 2) {
                    openType = FeedbackComposerOpenType.REPORT
                    feedbackType = "error"
                } else {
                    openType = FeedbackComposerOpenType.REPORT
                }
                removeButtonText =
                    CommonData.getInstance().appContext.getString(R.string.error_report_history_single_item_remove)
                isRemoveAllowed = false
                isListEnabled = true
                pageType = PageType.ERROR
            }
            ComposerDataConst.MainType.RETAIL -> {
                title = CommonData.getInstance().appContext.getString(R.string.retail_voc)
                openType = FeedbackComposerOpenType.RETAIL_VOC
                removeButtonText =
                    CommonData.getInstance().appContext.getString(R.string.retail_voc_history_single_item_remove)
                isRemoveAllowed = false
                isListEnabled = true
            }
            else -> {
                // removeButtonText is not touched here, so it keeps its earlier value or stays
                // null.
                title = "Open Answer"
                openType = null
                isRemoveAllowed = false
                isListEnabled = false
                isAnswerable = false
            }
        }
    }

    override fun onUploadProgress(requestId: Int, bytesSent: Long, totalBytes: Long) {}
    override fun onDownloadProgress(requestId: Int, bytesReceived: Long, totalBytes: Long) {}
    /**
     * The code argument decides the route: 4007 or 4016 calls onNotFound, and any other code
     * passes the exception value to onError.
     */
    override fun onException(id: Int, type: RequestType?, exception: Int, code: Int, msg: String?) {
        Logger.error("statusCode: $exception, error: $code, $msg")
        if (code == 4007 || code == 4016) {
            listener.onNotFound()
        } else {
            listener.onError(exception)
        }
    }

    fun registerCallback() {
        apiManager.registerListener(this)
    }

    fun buildArguments(): Bundle {
        val bundle = Bundle()
        // The composer open type travels as its enum ordinal, so the reader must map it back with
        // the same enum order.
        bundle.putInt("FragmentOpenType", openType!!.ordinal)
        bundle.putString("parentHashId", parentHashId)
        productCategory?.let {
            bundle.putString("productCategory", it.name)
            // Non-mobile product categories also get the ask string as SubTitle.
            if (!it.isMobileDevice) {
                bundle.putString(
                    "SubTitle",
                    CommonData.getInstance().appContext.getString(R.string.ask)
                )
            }
        }
        // For projectType 2 the next block overwrites this key with the config's OS beta
        // projectId, or -1 when there is no OS beta data.
        if (betaProjectId != -1) {
            bundle.putInt("betaProjectId", betaProjectId)
        }
        if (projectType == 2) {
            val betaProjectInfo = configDataManager.getOsBetaData()
            bundle.putInt("betaProjectId", betaProjectInfo?.projectId ?: -1)
        }
        feedbackType?.let { bundle.putString("feedbackType", it) }
        return bundle
    }

    // Project type 2 uses the OS beta feedback requests
    private fun initRequests() {
        detailRequest = RequestType.FEEDBACKS_DETAIL
        detailFileRequest = RequestType.FEEDBACKS_DETAIL_FILE
        removeRequest = RequestType.FEEDBACKS_REMOVE
        if (projectType == 2) {
            detailRequest = RequestType.OS_BETA_FEEDBACK_DETAIL
            detailFileRequest = RequestType.OS_BETA_FEEDBACK_DETAIL_FILE
            removeRequest = RequestType.OS_BETA_FEEDBACK_REMOVE
        }
        // Cleared before applyMainType so that only the OPINION and ERROR branches can set it.
        feedbackType = null
        applyMainType(mainType)
    }

    /**
     * A null category gives false. Phone, tablet and smartwatch always give true, and any other
     * category gives true only for QNA; for example, a non-mobile category with ERROR gives false.
     */
    val isSupportedProduct: Boolean
        get() {
            var chk = false
            productCategory?.let {
                chk = when (it) {
                    ProductCategory.PHONE, ProductCategory.TABLET, ProductCategory.SMARTWATCH -> true
                    else -> mainType == ComposerDataConst.MainType.QNA
                }
            }
            return chk
        }
    val isErrorType: Boolean
        get() = mainType == ComposerDataConst.MainType.ERROR
    val isQnaType: Boolean
        get() = mainType == ComposerDataConst.MainType.QNA

    /**
     * The activity is started from the application context, not from an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is needed for Android to launch it.
     */
    fun openUrl(url: String?) {
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CommonData.getInstance().appContext.startActivity(intent)
    }

    override fun onResponse(
        requestId: Int,
        type: RequestType?,
        statusCode: Int,
        responses: List<*>?
    ) {
        // Dispatches on the request type. Types not listed here are ignored, so progress is never
        // reported through this method.
        when (type) {
            RequestType.FEEDBACK_EVALUATION -> {
                // The toast appears only when the listener is a HistoryDetailFragment that is
                // currently attached to an activity.
                val frg = listener as? HistoryDetailFragment
                val act = frg?.activity
                if (act != null) {
                    ToastHelper.show(act, R.string.toast_body_after_evaluation)
                }
            }
            // An empty or null list reports onError(0). Otherwise only the first element's "url"
            // is opened, and a map without that key does nothing.
            RequestType.FEEDBACKS_DETAIL_FILE, RequestType.OS_BETA_FEEDBACK_DETAIL_FILE -> if (responses.isNullOrEmpty()) {
                listener.onError(0)
            } else {
                val response = responses[0] as Map<*, *>?
                if (response!!.containsKey("url")) {
                    openUrl(response["url"] as String?)
                }
            }
            RequestType.OS_BETA_FEEDBACK_DETAIL, RequestType.FEEDBACKS_DETAIL -> {
                if (responses.isNullOrEmpty()) {
                    listener.onError(0)
                } else {
                    val response =
                        responses[0] as Map<*, *>
                    // Holds the mainType and subType enum names that the server sent for this
                    // entry.
                    val type = response["type"] as Map<*, *>
                    // A missing or unknown mainType or subType name is only logged. applyMainType
                    // is then skipped, and mainType, title and flags stay as before.
                    try {
                        val newMainType =
                            ComposerDataConst.MainType.valueOf(type["mainType"] as String)
                        subType =
                            ComposerDataConst.SubType.valueOf(type["subType"] as String)
                        // mainType is assigned only after both names parse, so a bad subType
                        // leaves it unchanged.
                        mainType = newMainType
                        val feedbackHashId = response["feedbackHashId"]
                        Logger.info("$feedbackHashId, $mainType, $subType")
                        applyMainType(mainType)
                    } catch (e: Exception) {
                        Logger.error(e.toString())
                    }
                    try {
                        // Any value that is not an Int, including a missing one, becomes -1.
                        betaProjectId = response["betaProjectId"] as? Int ?: -1
                        if (betaProjectId != -1) {
                            val betaProjectInfo = configDataManager.getOsBetaData()
                            // For example, a response id of 12 is kept when the config projectId
                            // is 12, but reset to -1 when it is 15 or when there is no OS beta
                            // data.
                            if (betaProjectInfo == null || betaProjectId != betaProjectInfo.projectId) {
                                betaProjectId = -1
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e.toString())
                    }
                    Logger.info("betaProjectId: $betaProjectId")
                    // showTitle receives the raw response text for this request, not the title
                    // property.
                    listener.showTitle(
                        apiManager.getRawResponse(
                            requestId
                        )
                    )
                }
            }
            RequestType.OS_BETA_FEEDBACK_REMOVE, RequestType.FEEDBACKS_REMOVE -> listener.onRemoved()
            else -> {
            }
        }
    }

    /**
     * Uses removeRequest, which initRequests chose by projectType; the reply triggers onRemoved in
     * onResponse.
     */
    fun requestRemove() {
        val params = HashMap<String, Any>()
        params["feedbackHashId"] = parentHashId
        apiManager.request(this, removeRequest, params)
    }

    fun requestDetail() {
        val params = HashMap<String, Any>()
        params["feedbackHashId"] = parentHashId
        apiManager.request(this, detailRequest, params)
    }

    /**
     * Keyed by the vocId argument rather than parentHashId; onResponse opens the first returned
     * "url".
     */
    fun requestDetailFile(vocId: String, answerId: Int, fileId: Int) {
        val params = HashMap<String, Any>()
        params["feedbackHashId"] = vocId
        params["answerId"] = answerId
        params["fileId"] = fileId
        apiManager.request(this, detailFileRequest, params)
    }

    /**
     * The rate popup is requested only for ratings of 4 or more; for example, 5 triggers it and 3
     * does not. The rating is sent in both cases.
     */
    fun submitRating(rating: Int, ratingReason: String) {
        if (rating >= 4) {
            RatePopupManager.requestPopup(PopupType.FEEDBACK)
        }
        val parameters = HashMap<String, Any>()
        parameters["rating"] = rating
        parameters["ratingReason"] = ratingReason
        parameters["feedbackHashId"] = parentHashId

        apiManager.request(this, RequestType.FEEDBACK_EVALUATION, parameters)
    }

    interface HistoryDetailListener {
        fun showTitle(title: String?)
        fun onRemoved()
        fun onNotFound()
        fun onError(statusCode: Int)
    }

    /**
     * Holds the screen id and the back, delete and ask-again event ids for each page kind.
     */
    enum class PageType (
        val mScreenId: String,
        val mEventBack: String,
        val mEventDelete: String,
        val mEventAskAgain: String
    ) {
        QUESTION("SFB2", "EFB11", "EFB12", "EFB14"),
        ERROR("SFB11", "EFB15", "EFB16", "EFB17"),
        SUGGESTION("SFB12", "EFB18", "EFB19", "EFB20");
    }

    companion object {
        const val SIZE_LIMIT = 8
    }
}
