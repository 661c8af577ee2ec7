/*
 * Loads a feedback history list page by page from the server and hands the results to a listener.
 * The constructor fixes the history type, and init turns it into a title, a composer open type and
 * the filter parameters that each list request carries. requestNextPage and requestPageUntilNow
 * build a request from a page size, a page number and those filters, then send it through
 * ApiManager with this object as the callback. Answers come back through onServerResponse or
 * onException and are forwarded to IHistoryListener. _currentPage is the shared state: it counts
 * the pages requested so far and is reported with each loaded page.
 */
package com.samsung.android.voc.history;

import android.os.Bundle;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.history.constant.FeedbackHistoryType;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.data.ProductCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDataProvider implements VocEngine.IListener {
    private HistoryDataProvider.IHistoryListener _listener = null;
    /**
     * Number of the last page asked for by requestNextPage. init sets it to 0, and the first call
     * raises it to 1.
     */
    private int _currentPage;
    private FeedbackHistoryType _type = null;
    private String _title = null;
    private ComposerFragmentOpenType _askType = null;
    private VocEngine.RequestType _listRequestType = null;
    /**
     * Filter entries merged into every list request. init fills it, and requestPage rewrites its
     * productCategory entry before each request.
     */
    private Map<String, Object> _additionalParameter = null;
    private int _projectId = -1;
    private ProductCategory _productCategory;
    /**
     * Set in the constructor from the history type: one value for INHOUSE_HISTORY, and the other
     * for every other type.
     */
    private String pageLog = "SFB1";

    public HistoryDataProvider(HistoryDataProvider.IHistoryListener listener, FeedbackHistoryType type, ProductCategory productCategory, int projectId) {
        this._listener = listener;
        this._type = type;
        this._additionalParameter = new HashMap();
        this._projectId = projectId;
        this._productCategory = productCategory;
        // Runs after _type and _productCategory are assigned, because its switch and category
        // check read them.
        this.init();
        switch(type) {
            case INHOUSE_HISTORY:
                this.pageLog = "562";
                break;
            case FEEDBACKS_HISTORY:
            case OPINION_HISTORY:
            case RETAIL_HISTORY:
            case OS_BETA_HISTORY:
            default:
                this.pageLog = "SFB1";
        }

    }

    /**
     * Resets paging and fills the title, ask type and filters for _type. The map is not cleared,
     * so keys from an earlier call stay unless the same key is written again.
     */
    public void init() {
        this._currentPage = 0;
        this._listRequestType = VocEngine.RequestType.FEEDBACKS_LIST;
        if(this._productCategory != null) {
            // Stores the enum itself. requestPage always removes this entry and may put back only
            // its name, so this object value is never sent.
            this._additionalParameter.put("productCategory", this._productCategory);
        }

        switch(this._type) {
            case INHOUSE_HISTORY:
                this._title = VocApplication.getVocApplication().getString(2131822008);
                this._askType = ComposerFragmentOpenType.INTERNAL_VOC;
                this._additionalParameter.put("types", "INHOUSE");
                break;
            case FEEDBACKS_HISTORY:
                this._title = VocApplication.getVocApplication().getString(2131823442);
                this._askType = ComposerFragmentOpenType.VOC_FEEDBACK;
                this._additionalParameter.put("types", "QNA,ERROR,OPINION");
                break;
            case OPINION_HISTORY:
                this._title = VocApplication.getVocApplication().getString(2131823438);
                this._askType = ComposerFragmentOpenType.OPINION;
                this._additionalParameter.put("types", "OPINION");
                break;
            case RETAIL_HISTORY:
                this._title = VocApplication.getVocApplication().getString(2131822844);
                this._askType = ComposerFragmentOpenType.RETAIL_VOC;
                this._additionalParameter.put("types", "RETAIL");
                break;
            case OS_BETA_HISTORY:
                this._title = VocApplication.getVocApplication().getString(2131823442);
                this._askType = ComposerFragmentOpenType.OS_BETA_FEEDBACK;
                // OS beta is the only type that filters by project id and sub types. The projectId
                // from the constructor is passed as is.
                this._additionalParameter.put("betaProjectId", this._projectId);
                this._additionalParameter.put("types", "ERROR,QNA");
                this._additionalParameter.put("subTypes", "OSBETA,OSBETA_APP");
        }

    }

    /**
     * Asks ApiManager to drop any requests still pending with this object as their listener.
     */
    void deinit() {
        ApiManager.getInstance().discardAllRequestsFrom(this);
    }

    public String getTitle() {
        return this._title;
    }

    public FeedbackHistoryType getType() {
        return this._type;
    }

    public Bundle getAskArgument() {
        Bundle bundle = new Bundle();
        // The composer type travels as its ordinal, so whoever reads FragmentOpenType depends on
        // the enum's declaration order.
        bundle.putInt("FragmentOpenType", this._askType.ordinal());
        return bundle;
    }

    public Bundle getDetailArgument() {
        Bundle bundle = this.getAskArgument();
        bundle.putInt("historyType", this._type.ordinal());
        return bundle;
    }

    /**
     * The counter moves before the request, so the first call after init asks for page 1 with 10
     * items.
     */
    public void requestNextPage() {
        ++this._currentPage;
        int numberPerPage = 10;
        this.requestPage(numberPerPage, this._currentPage);
    }

    /**
     * Re-fetches everything loaded so far as one large first page, without moving the counter. For
     * example, after three pages it asks for 30 items on page 1. With the counter at 0, it asks
     * for 0 items.
     */
    public void requestPageUntilNow() {
        int numberPerPage = 10;
        int pageSize = numberPerPage * this._currentPage;
        this.requestPage(pageSize, 1);
    }

    private void requestPage(int number, int page) {
        Map<String, Object> parameter = new HashMap();
        parameter.put("n", Integer.valueOf(number));
        parameter.put("p", Integer.valueOf(page));
        // Removed every time so that only FEEDBACKS_HISTORY with a real category (not NONE or ALL)
        // sends a productCategory filter, and then as the enum name string.
        this._additionalParameter.remove("productCategory");
        if(this._type == FeedbackHistoryType.FEEDBACKS_HISTORY && this._productCategory != null && this._productCategory != ProductCategory.NONE && this._productCategory != ProductCategory.ALL) {
            this._additionalParameter.put("productCategory", this._productCategory.name());
        }

        parameter.putAll(this._additionalParameter);
        ApiManager.getInstance().request(this, this._listRequestType, parameter);
    }

    public void onServerResponse(int tag, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> params) {
        switch(requestType) {
            case FEEDBACKS_LIST:
                // A null or empty answer while the counter is 1 goes to the no-argument
                // onException. An empty later page still goes to onPageLoaded. The page number
                // reported is always the counter, even after requestPageUntilNow asked for page 1.
                if((params == null || params.size() == 0) && this._currentPage == 1) {
                    this._listener.onException();
                } else {
                    this._listener.onPageLoaded(params, this._currentPage);
                }
            default:
        }
    }

    public void onException(int tag, VocEngine.RequestType requestType, int httpStatus, int errorCode, String errorMessage) {
        // Error code 4016 maps to the same no-argument onException used for an empty first page.
        // Every other error is forwarded with its full details.
        if(errorCode != 4016) {
            this._listener.onException(tag, requestType, httpStatus, errorCode, errorMessage);
        } else {
            this._listener.onException();
        }

    }

    public void onUploadProgress(int requestId, long current, long max) {
    }

    public void onDownloadProgress(int requestId, long complete, long total) {
    }

    public String getPageLog() {
        return this.pageLog;
    }

    /**
     * Receives this provider's results: a loaded page with its number, or one of two failure
     * forms.
     */
    interface IHistoryListener {
        void onException();

        void onException(int tag, VocEngine.RequestType requestType, int httpStatus, int errorCode, String errorMessage);

        void onPageLoaded(List<Map<String, Object>> list, int page);
    }
}
