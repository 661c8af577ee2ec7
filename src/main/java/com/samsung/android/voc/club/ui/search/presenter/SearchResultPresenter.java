/*
 * Runs post and notice searches through SearchResultModel and hands the results to the search
 * result view. Each flow treats a true status as data, a false status with code -1 as an empty
 * result, and any other false status as an error shown through setSearchError. Exceptions in the
 * success handlers become onError with empty text, so the view is still told of the failure.
 */
package com.samsung.android.voc.club.ui.search.presenter;

import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.search.contract.SearchResultContract;
import com.samsung.android.voc.club.ui.search.model.SearchResultModel;

import java.util.ArrayList;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.IView> {

    private SearchResultModel mSearchResultModel = getModel(SearchResultModel.class);

    /**
     * The model picks the faq transport when types is "faq"; this callback handles results from
     * both transports the same way.
     */
    public void getSearchKeyData(String key, String searchType, String types, int page, int rows) {
        mSearchResultModel.getSearchKeyData(key, searchType, types, page, rows, new HttpEntity<ResponseData<SearchResultBean>>() {
            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.setSearchError(error);
                }
            }

            @Override
            public void onSuccess(ResponseData<SearchResultBean> mSearchResultData) {
                // A null response, sent by the faq path when no faq list came back, becomes an
                // empty success with total 0, status true and code 0, so it reaches
                // setSearchCommunityKeyData.
                if (mSearchResultData == null) {
                    SearchResultBean bean = new SearchResultBean();
                    bean.setTotal(0);
                    bean.setList(new ArrayList<>());
                    ResponseData<SearchResultBean> responseData = new ResponseData<>();
                    responseData.setStatus(true);
                    responseData.setCode(0);
                    responseData.setError("");
                    responseData.setData(bean);
                    mSearchResultData = responseData;
                }
                try {
                    if (mSearchResultData.getStatus() == true) {
                        SearchResultBean searchData = mSearchResultData.getData();

                        if (mView != null) {
                            mView.setSearchCommunityKeyData(searchData);
                        }
                    } else {
                        // A false status with code -1 is shown as zero results rather than an
                        // error; the early return keeps onError from also firing.
                        if (mSearchResultData.getCode() == -1) {
                            SearchResultBean bean = new SearchResultBean();
                            bean.setTotal(0);
                            bean.setList(new ArrayList<>());
                            if (mView != null) {
                                mView.setSearchCommunityKeyData(bean);
                            }
                            return;
                        }
                        onError(mSearchResultData.getError());
                    }
                } catch (Exception e) {
                    // Any exception in the steps above is reported to the view as an error with
                    // empty text.
                    onError("");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Notice search has no null fallback; a null response throws and lands in the catch below as
     * an empty error.
     */
    public void getSearchNoticeKeyData(String key, int page, int rows) {
        mSearchResultModel.getSearchNoticeKeyData(key, page, rows, new HttpEntity<ResponseData<SearchResultNoticeBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.setSearchError(error);
                }
            }

            @Override
            public void onSuccess(ResponseData<SearchResultNoticeBean> listResponseData) {
                try {
                    if (listResponseData.getStatus() == true) {
                        SearchResultNoticeBean mData = listResponseData.getData();
                        if (mView != null) {
                            mView.setSearchNoticeKeyData(mData);
                        }
                    } else {
                        // The same code -1 rule as post search applies: an empty notice bean with
                        // total 0 and an empty list is shown instead of an error.
                        if (listResponseData.getCode() == -1) {
                            SearchResultNoticeBean bean = new SearchResultNoticeBean();
                            bean.setTotal(0);
                            bean.setList(new ArrayList<>());
                            if (mView != null) {
                                mView.setSearchNoticeKeyData(bean);
                            }
                            return;
                        }
                        onError(listResponseData.getError());
                    }
                } catch (Exception e) {
                    onError("");
                }
            }
        });
    }
}
