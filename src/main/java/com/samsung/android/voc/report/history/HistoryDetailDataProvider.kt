/*
 * Holds the state behind one feedback history detail screen and sends its requests through
 * ApiManagerImpl to VocEngine. Construction runs init, which picks the detail, file and remove
 * request types (the beta variants when subType is 2). It then calls setType, which fills the
 * title, delete message, composer open type and footer, answer and reply flags from the main type.
 * Callers issue requestDetail, requestDownload, requestDelete or requestEvaluation, and replies
 * come back through onServerResponse or onException, which call the listener or act directly by
 * showing a toast or opening a file URL. A detail reply can replace mainType and rerun setType, so
 * the flag getters can change after the detail loads.
 */
package com.samsung.android.voc.report.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.constant.ComposerDataConst
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * The listener receives load, delete and error callbacks. parentHashId identifies the feedback for
 * detail, delete and evaluation requests, and a null productCategory turns off ask-again and
 * leaves the category entries out of the ask arguments.
 */
class HistoryDetailDataProvider(
    private val listener: IHistoryDetailListener,
    mainType: ComposerDataConst.MainType,
    val subType: Int,
    private val parentHashId: String,
    private val productCategory: ProductCategory?
) : VocEngine.IListener {
    lateinit var title: String
    /**
     * Starts as the constructor value and is replaced by the main type named in a successfully
     * parsed detail reply.
     */
    var mainType: ComposerDataConst.MainType = mainType
        private set
    var deleteMsg: String? = null
        private set
    var feedbackHashId = ""
    /**
     * Assigned only from a detail reply whose type names both parse, so it stays NONE until then.
     */
    var subType2: ComposerDataConst.SubType = ComposerDataConst.SubType.NONE
        private set
    /**
     * Assigned in init before any request is made; because they are lateinit, reading one earlier
     * throws.
     */
    private lateinit var _listRequestType: VocEngine.RequestType
    private lateinit var _downloadRequestType: VocEngine.RequestType
    private lateinit var _deleteRequestType: VocEngine.RequestType
    /**
     * Null for main types that have no composer (the else branch of setType), and getAskArgument
     * needs it to be non-null.
     */
    private var _askType: FeedbackComposerOpenType? = null
    private var _isShowRating = true
    private var _hasAnswer = false
    private var _replyOnly = false
    private var _isBetaHistory = false
    private var _hasDelete = true
    private var _hasFooter = false
    /**
     * Set only for beta opinion and beta error histories, and passed to the composer as
     * feedbackType.
     */
    private var _feedbackType: String? = null
    /**
     * Number of calendar days after the answer that rating stays open, before isOverDueRating
     * moves the deadline to a day boundary.
     */
    private val mAllowRateDeadline = 8
    var pageType: PageType = PageType.QUESTION
        private set

    /**
     * Sets the regular request types before switching to the beta ones, so the three request types
     * always match subType.
     */
    fun init() {
        _listRequestType = VocEngine.RequestType.FEEDBACKS_DETAIL
        _downloadRequestType = VocEngine.RequestType.FEEDBACKS_DETAIL_FILE
        _deleteRequestType = VocEngine.RequestType.FEEDBACKS_REMOVE
        if (subType == SUB_TYPE_BETA) {
            _listRequestType = VocEngine.RequestType.OS_BETA_FEEDBACK_DETAIL
            _downloadRequestType = VocEngine.RequestType.OS_BETA_FEEDBACK_DETAIL_FILE
            _deleteRequestType = VocEngine.RequestType.OS_BETA_FEEDBACK_REMOVE
            _isBetaHistory = true
        }
        _feedbackType = null
        setType(mainType)
    }

    /**
     * Every branch clears _hasAnswer, so any setHasAnswer call must come after this runs. pageType
     * changes only for QNA, OPINION and ERROR, so other types keep the value already held
     * (QUESTION by default). _hasDelete is only ever cleared here and never set back to true.
     */
    private fun setType(type: ComposerDataConst.MainType) {
        when (type) {
            ComposerDataConst.MainType.QNA -> {
                title = CommonData.getInstance().appContext.getString(R.string.ask)
                _askType = FeedbackComposerOpenType.ASK
                deleteMsg = CommonData.getInstance().appContext
                    .getString(R.string.report_history_single_item_remove)
                _hasAnswer = false
                _hasFooter = true
                _replyOnly = false
                pageType = PageType.QUESTION
            }
            ComposerDataConst.MainType.INHOUSE -> {
                title = CommonData.getInstance().appContext.getString(R.string.internal_voc)
                _askType = FeedbackComposerOpenType.INTERNAL_VOC
                deleteMsg = CommonData.getInstance().appContext
                    .getString(R.string.report_internal_voc_history_single_item_remove)
                _hasAnswer = false
                _hasFooter = true
                _replyOnly = true
            }
            ComposerDataConst.MainType.OPINION -> {
                title = CommonData.getInstance().appContext.getString(R.string.suggest)
                // Both branches use the same open type, and only beta histories also get a
                // feedbackType for the composer.
                if (subType == SUB_TYPE_BETA) {
                    _askType = FeedbackComposerOpenType.OPINION
                    _feedbackType = "opinion"
                } else {
                    _askType = FeedbackComposerOpenType.OPINION
                }
                deleteMsg = CommonData.getInstance().appContext
                    .getString(R.string.opinion_history_single_item_remove)
                _hasAnswer = false
                _hasFooter = true
                _replyOnly = true
                pageType = PageType.SUGGESTION
            }
            ComposerDataConst.MainType.ERROR -> {
                title = CommonData.getInstance().appContext.getString(R.string.bug_report)
                if (subType == SUB_TYPE_BETA) {
                    _askType = FeedbackComposerOpenType.REPORT
                    _feedbackType = "error"
                } else {
                    _askType = FeedbackComposerOpenType.REPORT
                }
                deleteMsg = CommonData.getInstance().appContext
                    .getString(R.string.error_report_history_single_item_remove)
                _hasAnswer = false
                _hasFooter = true
                _replyOnly = false
                pageType = PageType.ERROR
            }
            ComposerDataConst.MainType.RETAIL -> {
                title = CommonData.getInstance().appContext.getString(R.string.retail_voc)
                _askType = FeedbackComposerOpenType.RETAIL_VOC
                deleteMsg = CommonData.getInstance().appContext
                    .getString(R.string.report_retail_voc_history_single_item_remove)
                _hasAnswer = false
                _hasFooter = true
                _replyOnly = true
            }
            else -> {
                title = CommonData.getInstance().appContext.getString(R.string.my_voc)
                _askType = null
                _hasAnswer = false
                _hasDelete = false
                _hasFooter = false
            }
        }
    }

    /**
     * Call this when the screen is torn down; it discards the pending requests registered with
     * this object as listener.
     */
    fun deinit() {
        ApiManagerImpl.getInstance().discardAllRequestsFrom(this)
    }

    /**
     * Uses the given vocId rather than parentHashId. onServerResponse handles the reply by opening
     * the returned url.
     */
    fun requestDownload(vocId: String, answerId: Int, fileId: Int) {
        val parameters: MutableMap<String, Any> = HashMap()
        parameters["feedbackHashId"] = vocId
        parameters["answerId"] = answerId
        parameters["fileId"] = fileId
        ApiManagerImpl.getInstance().request(this, _downloadRequestType, parameters)
    }

    fun requestDetail() {
        val parameters: MutableMap<String, Any> = HashMap()
        parameters["feedbackHashId"] = parentHashId
        ApiManagerImpl.getInstance().request(this, _listRequestType, parameters)
    }

    fun requestDelete() {
        val parameters: MutableMap<String, Any> = HashMap()
        parameters["feedbackHashId"] = parentHashId
        ApiManagerImpl.getInstance().request(this, _deleteRequestType, parameters)
    }

    /**
     * A rating of 4 or more also runs the rate popup status check before the request is sent, and
     * the reply only shows a toast.
     */
    fun requestEvaluation(rating: Int, ratingReason: String) {
        if (rating >= 4) {
            RatePopup.checkStatus(RatePopup.PopupType.FEEDBACK)
        }
        val parameters: MutableMap<String, Any> = HashMap()
        parameters["rating"] = rating
        parameters["ratingReason"] = ratingReason
        parameters["feedbackHashId"] = parentHashId
        ApiManagerImpl.getInstance().request(
            this,
            VocEngine.RequestType.FEEDBACK_EVALUATION,
            parameters
        )
    }

    fun hasFooter(): Boolean {
        return _hasFooter
    }

    fun hasAnswer(): Boolean {
        return _hasAnswer
    }

    fun setHasAnswer(hasAnswer: Boolean) {
        _hasAnswer = hasAnswer
    }

    fun setHasDelete(hasDelete: Boolean) {
        _hasDelete = hasDelete
    }

    fun hasDelete(): Boolean {
        return _hasDelete
    }

    private fun setIsShowRating(isShowRating: Boolean) {
        _isShowRating = isShowRating
    }

    fun isShowRating(): Boolean {
        return _isShowRating
    }

    /**
     * Only questions and bug reports can be rated. The result follows mainType, so it can change
     * after a detail reply.
     */
    fun isRateAllowed(): Boolean {
        return mainType == ComposerDataConst.MainType.QNA || mainType == ComposerDataConst.MainType.ERROR
    }

    fun isError(): Boolean {
        return mainType == ComposerDataConst.MainType.ERROR
    }

    /**
     * Returns true while rating is still open, meaning the answer time is in the past and the
     * adjusted deadline is in the future, and it stores the same result for isShowRating. For
     * example, an answer from 3 days ago gets a deadline about 5 days ahead, so the result is
     * true. An answer from 9 days ago gets a deadline at least several hours in the past, so the
     * result is false.
     */
    fun isOverDueRating(answerTime: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date(answerTime)
        // Adds the days through Calendar, so month and year rollover are handled by Calendar.
        calendar[Calendar.DATE] = calendar[Calendar.DATE] + mAllowRateDeadline
        // Cut the deadline to a day boundary shifted by a fixed 8-hour offset
        val realDeadline = calendar.timeInMillis - (calendar.timeInMillis % 86400000L - 28800000)
        val remainedTimeForDeadline = realDeadline - System.currentTimeMillis()
        // An answerTime in the future fails the first test, so the result is false.
        if (System.currentTimeMillis() - answerTime > 0 && remainedTimeForDeadline > 0) {
            setIsShowRating(true)
            return true
        }
        setIsShowRating(false)
        return false
    }

    /**
     * Returns false for ask-type histories and when no category is known. Otherwise phones,
     * tablets and smartwatches qualify, and other categories qualify only when the main type is
     * QNA.
     */
    fun isAskAgainAllowed(): Boolean {
        return if (_askType != FeedbackComposerOpenType.ASK && productCategory != null) {
            when (productCategory) {
                ProductCategory.PHONE,
                ProductCategory.TABLET,
                ProductCategory.SMARTWATCH -> true
                else -> if (mainType == ComposerDataConst.MainType.QNA) {
                    true
                } else false
            }
        } else false
    }

    fun replyOnly(): Boolean {
        return _replyOnly
    }

    fun isBetaHistory(): Boolean {
        return _isBetaHistory
    }

    /**
     * Builds the composer arguments: the open type ordinal, the parent id, and the category name,
     * with an ask subtitle for non-mobile categories. Beta histories also get the configured beta
     * project id, or -1 when there is no beta data, and feedbackType is added when set. It throws
     * when _askType is null.
     */
    fun getAskArgument(): Bundle {
        val bundle = Bundle()
        bundle.putInt("FragmentOpenType", _askType!!.ordinal)
        bundle.putString("parentHashId", parentHashId)
        if (productCategory != null) {
            bundle.putString("productCategory", productCategory.name)
            if (!productCategory.isMobileDevice) {
                bundle.putString("SubTitle", CommonData.getInstance().appContext.getString(R.string.ask))
            }
        }
        if (subType == 2) {
            bundle.putInt("betaProjectId", (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)
                    as ConfigurationDataManager).betaData?.projectId ?: -1)
        }
        _feedbackType?.let { bundle.putString("feedbackType", it) }
        return bundle
    }

    override fun onServerResponse(
        transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int,
        parameterMapList: List<Map<String, Any>>?
    ) {
        when (requestType) {
            VocEngine.RequestType.FEEDBACKS_DETAIL, VocEngine.RequestType.OS_BETA_FEEDBACK_DETAIL -> {
                // A missing or empty detail reply is reported to the listener as onException(0).
                if (parameterMapList == null || parameterMapList.isEmpty()) {
                    listener.onException(0)
                } else {
                    val type = parameterMapList[0]["type"] as Map<*, *>
                    try {
                        // valueOf throws on an unknown name, and the catch then leaves mainType,
                        // subType2 and every flag unchanged. mainType is assigned only after
                        // subType2 parses, and setType then reruns so the title and flags match
                        // the server's type. The listener still gets the full list either way.
                        val newMainType = ComposerDataConst.MainType.valueOf(type["mainType"] as String)
                        subType2 = ComposerDataConst.SubType.valueOf(type["subType"] as String)
                        mainType = newMainType
                        Log.info(parameterMapList[0]["feedbackHashId"].toString() + ", " + mainType + ", " + subType2)
                        setType(mainType)
                    } catch (e: Exception) {
                        Log.error(e.toString())
                    }
                    listener.onDetailLoaded(parameterMapList)
                }
            }
            VocEngine.RequestType.FEEDBACKS_REMOVE, VocEngine.RequestType.OS_BETA_FEEDBACK_REMOVE ->
                listener.onDeleted()
            VocEngine.RequestType.FEEDBACK_EVALUATION -> {
                // The listener is cast to HistoryDetailFragment to reach its activity, and no
                // toast is shown when it has no activity.
                val activity = (listener as HistoryDetailFragment?)?.activity
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        CommonData.getInstance().appContext.getString(R.string.report_toast_body_after_evaluation),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            VocEngine.RequestType.FEEDBACKS_DETAIL_FILE, VocEngine.RequestType.OS_BETA_FEEDBACK_DETAIL_FILE -> {
                // A reply without a url is ignored, and only a null or empty reply reaches the
                // listener.
                if (parameterMapList != null && parameterMapList.isNotEmpty()) {
                    val map = parameterMapList[0]
                    if (map.containsKey("url")) {
                        openUrl(map["url"] as String)
                    }
                } else {
                    listener.onException(0)
                }
            }
            else -> {
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application context
     * rather than an activity.
     */
    private fun openUrl(url: String) {
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.data = Uri.parse(url)
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CommonData.getInstance().appContext.startActivity(myIntent)
    }

    override fun onException(
        transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int,
        errorCode: Int, errorMessage: String?
    ) {
        Log.error("statusCode: $statusCode, error: $errorCode, $errorMessage")
        // These two error codes are reported as not found, and every other failure passes the
        // status code on.
        if (errorCode == 4007 || errorCode == 4016) {
            listener.onNotFound()
        } else {
            listener.onException(statusCode)
        }
    }

    /**
     * Progress callbacks are ignored.
     */
    override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}

    /**
     * Called from onServerResponse and onException. A status code of 0 in onException means the
     * reply carried no data.
     */
    interface IHistoryDetailListener {
        fun onDetailLoaded(historyList: List<Map<String, Any>>)
        fun onDeleted()
        fun onException(statusCode: Int)
        fun onNotFound()
    }

    /**
     * Each page type carries one screen id and three event ids, for back, delete and ask-again,
     * and setType picks the page type.
     */
    enum class PageType(val mScreenId: String, val mEventBack: String, val mEventDelete: String, val mEventAskAgain: String) {
        QUESTION("SFB2", "EFB11", "EFB12", "EFB14"),
        ERROR("SFB11", "EFB15", "EFB16", "EFB17"),
        SUGGESTION("SFB12", "EFB18", "EFB19", "EFB20");
    }

    companion object {
        /**
         * The subType value that marks a beta history and selects the beta request types.
         */
        private const val SUB_TYPE_BETA = 2
    }

    /**
     * Sits after every property declaration so their initializers have already run when init and
     * setType assign values. Moved higher, those initializers would overwrite what setType set,
     * for example resetting pageType to QUESTION.
     */
    init {
        init()
    }
}
