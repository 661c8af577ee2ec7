/*
 * Fetches a paged feedback history list through ApiManager and passes the results to an
 * IHistoryListener. The init block picks a title, a composer open type, a page log tag and fixed
 * filter parameters from the history type. requestPage merges those filters with the page size and
 * page number into each request. The VocEngine.IListener callbacks turn an empty first page, or
 * error code 4016, into onEmptyList and pass everything else on. currentPage is shared state: the
 * request methods read or advance it, and the response handler reports it as the loaded page.
 */
package com.samsung.android.voc.feedback.history

import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.common.constant.FeedbackHistoryType
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.myproduct.common.ProductCategory

class HistoryDataProvider internal constructor(private val listener: IHistoryListener?,
                                               val type: FeedbackHistoryType?,
                                               private val productCategory: ProductCategory?,
                                               projectId: Int) : VocEngine.IListener {
    /**
     * Last page requested; 0 means none yet, so the first requestNextPage asks for page 1.
     */
    private var currentPage = 0
    private var listRequestType: VocEngine.RequestType = VocEngine.RequestType.FEEDBACKS_LIST
    /**
     * Filters added to every list request; filled in init and adjusted for productCategory on each
     * request.
     */
    private val additionalParameter: MutableMap<String, Any> = HashMap()
    /**
     * Set only when init matches a history type; otherwise it stays null.
     */
    private var askType: FeedbackComposerOpenType? = null

    var title: String? = null
        private set
    var pageLog = "SFB1"
        private set

    /**
     * Builds a new Bundle on each read and throws if askType is null, that is, if type matched
     * none of the init branches.
     */
    val askArgument: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt("FragmentOpenType", askType!!.ordinal)
            return bundle
        }

    val detailArgument: Bundle
        get() = askArgument

    interface IHistoryListener {
        fun onPageLoaded(historyList: List<Map<String?, Any?>?>?, page: Int)
        fun onException(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, errorCode: Int, errorMessage: String?)
        fun onEmptyList()
    }

    /**
     * Discards pending requests this instance registered with ApiManager; call it when the screen
     * is torn down.
     */
    fun deinit() {
        ApiManager.getInstance().discardAllRequestsFrom(this)
    }

    fun requestNextPage() {
        requestPage(10, ++currentPage)
    }

    fun requestCurrentPage() {
        requestPage(10, currentPage)
    }

    fun requestPageUntilNow() {
        // Re-fetches everything loaded so far as a single page without changing currentPage: with
        // currentPage 3 it sends n=30 and p=1, and the response is then reported as page 3.
        requestPage(currentPage * 10, 1)
    }

    private fun requestPage(pageSize: Int, pageNum: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["n"] = pageSize
        map["p"] = pageNum
        // The entry set in init is dropped on every call, so only the category name string below
        // is ever sent, and only for FEEDBACKS_HISTORY with a category other than NONE or ALL.
        additionalParameter.remove("productCategory")
        if (type === FeedbackHistoryType.FEEDBACKS_HISTORY) {
            if (productCategory == null || productCategory === ProductCategory.NONE || productCategory === ProductCategory.ALL) {
                //do nothing
            } else {
                additionalParameter["productCategory"] = productCategory.name
            }
        }
        // additionalParameter is merged after n and p, so a key with the same name in it would
        // replace them.
        map.putAll(additionalParameter)
        ApiManager.getInstance().request(this, listRequestType, map)
    }

    override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: List<Map<String?, Any?>?>?) {
        when (requestType) {
            // Only a null or empty first page counts as no history; an empty later page still goes
            // to onPageLoaded. Both branches throw if the listener is null.
            VocEngine.RequestType.FEEDBACKS_LIST -> if ((parameterMapList == null || parameterMapList.isEmpty()) && currentPage == 1) {
                listener!!.onEmptyList()
            } else {
                listener!!.onPageLoaded(parameterMapList, currentPage)
            }
            else -> {}
        }
    }

    override fun onException(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, errorCode: Int, errorMessage: String?) {
        // Error code 4016 is reported to the listener as an empty list instead of as an error.
        if (errorCode == 4016) {
            listener!!.onEmptyList()
        } else {
            listener!!.onException(transactionId, requestType, statusCode, errorCode, errorMessage)
        }
    }

    override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
    override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}

    companion object {}

    /**
     * Runs after the property initializers above, so additionalParameter already exists and
     * pageLog already holds its default when the INHOUSE branch replaces it.
     */
    init {
        if (productCategory == null) {
            //do nothing
        } else {
            additionalParameter["productCategory"] = productCategory
        }
        when (type) {
            FeedbackHistoryType.FEEDBACKS_HISTORY -> {
                title = CommonData.getInstance().getAppContext().getString(R.string.check_feedback_youve_sent)
                askType = FeedbackComposerOpenType.VOC_FEEDBACK
                additionalParameter["types"] = "QNA,ERROR,OPINION"
            }
            FeedbackHistoryType.OPINION_HISTORY -> {
                title = CommonData.getInstance().getAppContext().getString(R.string.suggest)
                askType = FeedbackComposerOpenType.OPINION
                additionalParameter["types"] = "OPINION"
            }
            FeedbackHistoryType.RETAIL_HISTORY -> {
                title = CommonData.getInstance().getAppContext().getString(R.string.retail_voc)
                askType = FeedbackComposerOpenType.RETAIL_VOC
                additionalParameter["types"] = "RETAIL"
            }
            FeedbackHistoryType.INHOUSE_HISTORY -> {
                title = CommonData.getInstance().getAppContext().getString(R.string.internal_voc)
                pageLog = "562"
                askType = FeedbackComposerOpenType.INTERNAL_VOC
                additionalParameter["types"] = "INHOUSE"
            }
            FeedbackHistoryType.OS_BETA_HISTORY -> {
                title = CommonData.getInstance().getAppContext().getString(R.string.os_beta_feedback)
                askType = FeedbackComposerOpenType.OS_BETA_FEEDBACK
                // projectId is sent only for OS beta history; the other types ignore it.
                additionalParameter["betaProjectId"] = projectId
                additionalParameter["types"] = "ERROR,QNA"
                additionalParameter["subTypes"] = "OSBETA,OSBETA_APP"
            }
            else -> {}
        }
    }
}
