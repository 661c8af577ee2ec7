/*
 * Loads a user's feedback history one page at a time and hands each result to an IHistoryListener.
 * The constructor turns the history type into a screen title, a composer open type and fixed
 * filter parameters. requestPage merges those filters with the page size and number and sends a
 * FEEDBACKS_LIST request through ApiManagerImpl, with this object as the callback;
 * onServerResponse and onException pass the outcome on to the listener. currentPage is the shared
 * cursor: the request methods move or read it, and responses are reported against its current
 * value. deinit drops outstanding requests so no callbacks arrive afterwards.
 */
package com.samsung.android.voc.report.history

import android.os.Bundle

import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.IListener
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestType
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.api.FeedbackHistoryType
import com.samsung.android.voc.report.api.FeedbackHistoryType.FEEDBACKS_HISTORY
import com.samsung.android.voc.report.api.FeedbackHistoryType.INHOUSE_HISTORY
import com.samsung.android.voc.report.api.FeedbackHistoryType.OPINION_HISTORY
import com.samsung.android.voc.report.api.FeedbackHistoryType.OS_BETA_HISTORY
import com.samsung.android.voc.report.api.FeedbackHistoryType.RETAIL_HISTORY

class HistoryDataProvider(private val listener: IHistoryListener?, val type: FeedbackHistoryType?, private val productCategory: ProductCategory?, private val projectId: Int) : IListener {

    /**
     * Callbacks to the screen; the parameterless onException covers both an empty first page and
     * error code 4016.
     */
    interface IHistoryListener {
        fun onException()
        fun onException(transactionId: Int, requestType: RequestType?, statusCode: Int, errorCode: Int, errorMessage: String?)
        fun onPageLoaded(historyList: List<Map<String, Any?>?>?, page: Int)
    }

    /**
     * Last page asked for; 0 until the first requestNextPage call moves it to 1.
     */
    private var currentPage = 0
    private val listRequestType = RequestType.FEEDBACKS_LIST
    /**
     * Filters added to every list request; init fills them per history type.
     */
    private val additionalParameter: MutableMap<String, Any> = HashMap()
    lateinit var pageLog: String
        private set
    var title: String? = null
        private set
    private var askType: FeedbackComposerOpenType? = null

    init {
        if (productCategory != null) {
            additionalParameter["productCategory"] = productCategory
        }
        // A type outside these branches leaves title and askType null and adds no type filter.
        when (type) {
            FEEDBACKS_HISTORY -> {
                title = CommonData.getInstance().appContext.getString(R.string.support_feedbacks_subtitle)
                askType = FeedbackComposerOpenType.VOC_FEEDBACK
                additionalParameter["types"] = "QNA,ERROR,OPINION"
            }
            OPINION_HISTORY -> {
                title = CommonData.getInstance().appContext.getString(R.string.suggest)
                askType = FeedbackComposerOpenType.OPINION
                additionalParameter["types"] = "OPINION"
            }
            RETAIL_HISTORY -> {
                title = CommonData.getInstance().appContext.getString(R.string.retail_voc)
                askType = FeedbackComposerOpenType.RETAIL_VOC
                additionalParameter["types"] = "RETAIL"
            }
            INHOUSE_HISTORY -> {
                title = CommonData.getInstance().appContext.getString(R.string.internal_voc)
                askType = FeedbackComposerOpenType.INTERNAL_VOC
                additionalParameter["types"] = "INHOUSE"
            }
            OS_BETA_HISTORY -> {
                title = CommonData.getInstance().appContext.getString(R.string.os_beta_feedback).replace("\n", "")
                askType = FeedbackComposerOpenType.OS_BETA_FEEDBACK
                additionalParameter["betaProjectId"] = projectId
                additionalParameter["types"] = "ERROR,QNA"
                additionalParameter["subTypes"] = "OSBETA,OSBETA_APP"
            }
            else -> SCareLog.d("unknown path!!!")
        }
        // Only INHOUSE_HISTORY gets the first value; every other type, including null, gets the
        // second.
        pageLog = if (type == INHOUSE_HISTORY) "562" else "SFB1"
    }

    fun deinit() {
        ApiManagerImpl.getInstance().discardAllRequestsFrom(this)
    }

    /**
     * Carries askType's ordinal under "FragmentOpenType"; the bundle is empty when askType is
     * null.
     */
    fun getAskArgument(): Bundle {
        val bundle = Bundle()
        askType?.run {
            bundle.putInt("FragmentOpenType", this.ordinal)
        }
        return bundle
    }

    /**
     * Detail screens receive the same open type as the composer.
     */
    fun getDetailArgument(): Bundle {
        return getAskArgument()
    }

    fun requestNextPage() {
        // The pre-increment means the first call asks for page 1, and currentPage already holds
        // the new page before its response arrives.
        requestPage(DEFAULT_PAGE_SIZE, ++currentPage)
    }

    fun requestCurrentPage() {
        requestPage(DEFAULT_PAGE_SIZE, currentPage)
    }

    /**
     * Reloads everything shown so far in one request: with currentPage 3 it asks for n = 30 and p
     * = 1, leaving currentPage unchanged.
     */
    fun requestPageUntilNow() {
        requestPage(currentPage * DEFAULT_PAGE_SIZE, 1)
    }

    private fun requestPage(pageSize: Int, pageNum: Int) {
        val parameterMap: MutableMap<String, Any?> = HashMap()
        parameterMap["n"] = pageSize
        parameterMap["p"] = pageNum

        // The category is cleared on every call, so the enum object that init stored is not sent.
        // Only FEEDBACKS_HISTORY with a category other than NONE or ALL sends the category's name.
        additionalParameter.remove("productCategory")
        if (type == FEEDBACKS_HISTORY) {
            productCategory?.let {
                if (it != ProductCategory.NONE && it != ProductCategory.ALL) {
                    additionalParameter["productCategory"] = it.name
                }
            }
        }

        // additionalParameter is added last, so its keys would replace "n" or "p" if they had the
        // same names.
        parameterMap.putAll(additionalParameter)

        ApiManagerImpl.getInstance().request(this, listRequestType, parameterMap)
    }

    override fun onServerResponse(transactionId: Int, requestType: RequestType, statusCode: Int, parameterMapList: List<Map<String, Any>?>?) {
        if (requestType === RequestType.FEEDBACKS_LIST) {
            // Only an empty or null first page counts as a failure. An empty later page still goes
            // to onPageLoaded, which lets the listener detect the end of the list.
            if ((parameterMapList == null || parameterMapList.isEmpty()) && currentPage == 1) {
                listener?.onException()
                return
            }
            // The page number reported is currentPage when the response arrives, not the page the
            // request carried.
            listener?.onPageLoaded(parameterMapList, currentPage)
        }
    }

    override fun onException(transactionId: Int, requestType: RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
        // Error code 4016 is collapsed into the parameterless callback; all other codes pass
        // through with their full details.
        if (errorCode == 4016) {
            listener?.onException()
        } else {
            listener?.onException(transactionId, requestType, statusCode, errorCode, errorMessage)
        }
    }

    override fun onUploadProgress(transactionId: Int, totalSentSoFar: Long, totalSize: Long) {}

    companion object {
        const val DEFAULT_PAGE_SIZE = 10
    }
}
