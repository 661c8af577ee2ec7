/*
 * Runs keyword searches for the search screens and picks a transport by result type. A "faq" type
 * goes through ApiManagerImpl and VocEngine: the request id and the HttpEntity are stored in
 * fields, and the shared listener later turns the raw map response into a
 * ResponseData<SearchResultBean>. Every other type, and every notice search, goes through the API
 * service and is forwarded unchanged. The fields hold a single pending faq request, so starting a
 * new one replaces the id and the entity, and replies for older ids are dropped.
 */
package com.samsung.android.voc.club.ui.search.model;

import com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultModel extends BaseModel {
    /**
     * Id of the latest faq request; the listener ignores any response whose id differs.
     */
    private int mRequestTransactionId = 0;
    /**
     * Receiver of the latest faq request's result; replaced on each faq search.
     */
    HttpEntity<ResponseData<SearchResultBean>> mHttpEntity;
    /**
     * Page of the latest faq request, copied onto each built item as its PId.
     */
    private int mPageIndex = 0;
    /**
     * Turns VocEngine callbacks for SEARCH_RESULT_ALL into HttpEntity calls and matches them to
     * the latest request by id.
     */
    private VocEngine.IListener mFaqRequestListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType requestType, int srvCode, List<Map<String, Object>> dataList) {
            if ((requestType == VocEngine.RequestType.SEARCH_RESULT_ALL) && (requestId == mRequestTransactionId)) {
                // The first map of the response carries both the faq list and the count; a null
                // map is reported as an error.
                Map<String, Object> faq = dataList.get(0);
                if (faq == null) {
                    if (null != mHttpEntity) {
                        mHttpEntity.onError("Empty Faq");
                    }
                    return;
                }

                // A missing faqList is passed on as a null success, which the presenters turn into
                // an empty result rather than an error.
                List faqList = (ArrayList) faq.get("faqList");
                if (faqList == null) {
                    if (null != mHttpEntity) {
                        mHttpEntity.onSuccess(null);
                    }
                    return;
                }
                // totalFaq counts the raw entries, so skipped entries still count toward the total
                // set below.
                int totalFaq = faqList.size();
                int faqCnt = (int) faq.get("faqCnt");
                SearchResultBean faqResult = new SearchResultBean();
                ArrayList<DiscoveryBasicPostBean> faqResultList = new ArrayList<>();
                // Entries that are null or lack a title or url are skipped. For example, three
                // entries where one has no url give a list of two items but a total of 3.
                for (int i = 0; i < totalFaq; i++) {
                    DiscoveryBasicPostBean dbpb = new DiscoveryBasicPostBean();
                    Map faqData = (Map) faqList.get(i);
                    if (faqData != null) {
                        int fId = (int) faqData.get("faqId");
                        String title = (String) faqData.get("title");
                        String postUrl = (String) faqData.get("url");
                        if (title != null && postUrl != null) {
                            dbpb.setFId(fId);
                            dbpb.setTitle(title);
                            dbpb.setPostUrl(postUrl);
                            // The server's faqCnt is stored in the TId slot, so every item carries
                            // the overall count.
                            dbpb.setTId(faqCnt);
                            dbpb.setContentType(-10);
                            dbpb.setPId(mPageIndex);
                            faqResultList.add(dbpb);
                        }
                    }

                }
                faqResult.setList(faqResultList);
                faqResult.setTotal(totalFaq);
                // The status is forced to true and the code is the server code, so the presenters
                // take their success path.
                if (null != mHttpEntity) {
                    ResponseData<SearchResultBean> resultData = new ResponseData<>();
                    resultData.setData(faqResult);
                    resultData.setCode(srvCode);
                    resultData.setStatus(true);
                    mHttpEntity.onSuccess(resultData);
                }
            }
        }

        @Override
        public void onException(int requestId, VocEngine.RequestType requestType, int srvCode, int errCode, String errMsg) {
            // Every exception is logged, but only the latest SEARCH_RESULT_ALL request reports to
            // the entity.
            SCareLog.e("SearchResultPresenter", "id:" + requestId + " ,statusCode:" + srvCode + " ,errorCode:" + errCode + " ,errorMessage:" + errMsg);

            if ((requestType == VocEngine.RequestType.SEARCH_RESULT_ALL) && (requestId == mRequestTransactionId)) {
                if (null != mHttpEntity) {
                    mHttpEntity.onError(errMsg);
                }
            }
        }

        @Override
        public void onUploadProgress(int transactionId, long requestBase, long totalSize) {
            SCareLog.d("SearchResultPresenter->onUploadProgress");
        }
    };

    /**
     * Only the faq branch stores state. The other branch captures httpEntity in its own observer,
     * so it does not touch the faq fields.
     */
    public void getSearchKeyData(String key, String searchType, String types, int page, int rows, HttpEntity<ResponseData<SearchResultBean>> httpEntity) {
        if ("faq".equalsIgnoreCase(types)) {
            Map<String, Object> requestData = new HashMap<>();
            requestData.put("types", "faq");
            requestData.put("n", rows);
            requestData.put("p", page);
            requestData.put("key", key);
            // The page and id are saved along with the entity; the listener reads all three when
            // the response arrives.
            mPageIndex = page;
            mRequestTransactionId = ApiManagerImpl.getInstance().request(mFaqRequestListener, VocEngine.RequestType.SEARCH_RESULT_ALL, requestData);
            mHttpEntity = httpEntity;
            return;
        }

        // Non-faq searches forward the error text and the response unchanged; onFinish is left
        // empty.
        getApiService().getSearchKeyData(key, searchType, types, page, rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<SearchResultBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String searcError) {
                        httpEntity.onError(searcError);
                    }

                    @Override
                    public void onSuccess(ResponseData<SearchResultBean> searchResultData) {
                        httpEntity.onSuccess(searchResultData);
                    }
                });
    }

    /**
     * Notice search always goes through the API service, whatever the type, and forwards results
     * unchanged.
     */
    public void getSearchNoticeKeyData(String key, int page, int rows, HttpEntity<ResponseData<SearchResultNoticeBean>> httpEntity) {
        getApiService().getSearchNoticeKeyData(key, page, rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<SearchResultNoticeBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String searcError) {
                        httpEntity.onError(searcError);
                    }

                    @Override
                    public void onSuccess(ResponseData<SearchResultNoticeBean> searchResultData) {
                        httpEntity.onSuccess(searchResultData);
                    }
                });
    }

}
