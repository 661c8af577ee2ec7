/*
 * Fetches search results for the OS beta search screen by two paths: getSearchKeyData sends
 * keyword, tags, page and rows through the API service and hands the result to the caller's
 * HttpEntity. The VocEngine listener instead turns a raw FAQ search response into an
 * OSSearchResultBean and reports it to mFaqEntity. That listener shares three fields with the
 * class: the callback, the transaction id it filters on, and the page index it stamps into each
 * result. A response is handled only when its type is SEARCH_RESULT_ALL and its id equals
 * mRequestTransactionId.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.util.Log;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OSSearchResultModel extends BaseModel {
    /**
     * Callback that the FAQ listener reports to; each success or error report is skipped while
     * this is null.
     */
    HttpEntity<ResponseData<OSSearchResultBean>> mFaqEntity;
    /**
     * Only responses and exceptions carrying this id are acted on; anything else reaching the
     * listener is ignored (exceptions are still logged).
     */
    private int mRequestTransactionId = 0;
    /**
     * Copied into the PId of every FAQ bean built by the listener.
     */
    private int mPageIndex = 0;

    public OSSearchResultModel() {

    }

    /**
     * Success and error pass to the caller's entity unchanged; the observer's onFinish is empty,
     * so the entity's own onFinish is never invoked from here.
     */
    public void getSearchKeyData(String keyword, String tags, int page, int rows, final HttpEntity<ResponseData<OSSearchResultBean>> entity) {
        getApiService().getOSSearchKeyData(keyword, tags, page, rows)
                .compose(RxSchedulers.<ResponseData<OSSearchResultBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<OSSearchResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<OSSearchResultBean> sdata) {
                        entity.onSuccess(sdata);
                    }

                    @Override
                    public void onError(String serror) {
                        entity.onError(serror);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private VocEngine.IListener mFaqRequestListener = new VocEngine.IListener() {
        @Override
        public void onUploadProgress(int id, long sent, long total) {

        }

        @Override
        public void onServerResponse(int id, VocEngine.RequestType requestType,
                                     int statusCode, List<Map<String, Object>> values) {
            if (requestType == VocEngine.RequestType.SEARCH_RESULT_ALL &&
                    id == mRequestTransactionId) {
                // Only the first map in values is read; a null map is reported as the error "Empty
                // Faq".
                Map<String, Object> fodderMap = values.get(0);
                if (fodderMap == null) {
                    if (mFaqEntity != null)
                        mFaqEntity.onError("Empty Faq");
                    return;
                }

                ArrayList<Map<String, Object>> faqList = (ArrayList<Map<String, Object>>) fodderMap.get("faqList");
                // A response without a faqList counts as success, but the entity receives null
                // instead of a ResponseData.
                if (faqList == null) {
                    if (mFaqEntity != null)
                        mFaqEntity.onSuccess(null);
                    return;
                }

                // Raw entry count, including entries skipped below; it becomes the result's total.
                int allCount = faqList.size();
                // The server's faqCnt is unboxed to int and stored in every bean's TId, not used
                // as the total.
                int faqCount = (int) fodderMap.get("faqCnt");

                ArrayList<OSDiscoveryBasicPostBean> discoveryBasicPostBeans = new ArrayList<>();
                for (int i = 0; i < allCount; i++) {
                    OSDiscoveryBasicPostBean postBean = new OSDiscoveryBasicPostBean();
                    Map<String, Object> faq = faqList.get(i);
                    if (faq != null) {
                        int faqId = (int) faq.get("faqId");
                        String faqTitle = (String) faq.get("title");
                        String faqUrl = (String) faq.get("url");

                        // Entries missing a title or url are dropped, so the list can be shorter
                        // than the total: 5 entries with one lacking a url give 4 beans and a
                        // total of 5.
                        if (faqTitle != null && faqUrl != null) {
                            postBean.setFId(faqId);
                            postBean.setTitle(faqTitle);
                            postBean.setPostUrl(faqUrl);
                            postBean.setTId(faqCount);
                            // -10 marks the entry as a FAQ result
                            postBean.setContentType(-10);
                            postBean.setPId(mPageIndex);
                            discoveryBasicPostBeans.add(postBean);
                        }
                    }
                }
                OSSearchResultBean osSearchResultBean = new OSSearchResultBean();
                osSearchResultBean.setList(discoveryBasicPostBeans);
                osSearchResultBean.setTotal(allCount);
                if (mFaqEntity != null) {
                    // The response is marked successful and carries the engine's status code
                    // rather than an API result code.
                    ResponseData<OSSearchResultBean> responseData = new ResponseData<>();
                    responseData.setData(osSearchResultBean);
                    responseData.setCode(statusCode);
                    responseData.setStatus(true);
                    mFaqEntity.onSuccess(responseData);
                }
            }
        }

        @Override
        public void onException(int id, VocEngine.RequestType requestType,
                                int statusCode, int errorType, String errorMessage) {
            // Logs every exception, whatever its type or id, before the filter below decides
            // whether to report it.
            Log.e("SearchResultPresenter", "id:" + id + " ,statusCode:" + statusCode +
                    " ,errorCode:" + errorType + " ,errorMessage:" + errorMessage);
            if (requestType == VocEngine.RequestType.SEARCH_RESULT_ALL &&
                    id == mRequestTransactionId) {
                if (mFaqEntity != null)
                    mFaqEntity.onError(errorMessage);
            }
        }
    };
}
