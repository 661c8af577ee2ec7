/*
 * Fetches paged search results through one SearchResultModel and feeds them to the result list
 * view. There are two flows, post search and notice search. Each takes an isRefresh flag that
 * decides whether the data replaces the list or is appended. A true status passes the data to the
 * view, and a false status goes to the local onError with the server's error text, which is shown
 * as a message. Exceptions inside the success handlers are caught and dropped.
 */
package com.samsung.android.voc.club.ui.search.presenter;

import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.search.contract.SearchResultHaveFragmentContract;
import com.samsung.android.voc.club.ui.search.model.SearchResultModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.ArrayList;

public class SearchResultHaveFragmentPresenter extends BasePresenter<SearchResultHaveFragmentContract.IView> {

    /**
     * One model instance serves both flows; its faq path keeps only the latest pending request.
     */
    private SearchResultModel mModel = getModel(SearchResultModel.class);

    /**
     * The callback captures isRefresh, so the choice between refresh and load more is fixed when
     * the request starts.
     */
    public void getSearchKeyData(String key, String searchType, String types, int page, int rows, boolean isRefresh) {
        mModel.getSearchKeyData(key, searchType, types, page, rows, new HttpEntity<ResponseData<SearchResultBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                // Only this exact conversion-failure message is also reported, under the
                // post-search path.
                if ("数据转换异常".equals(error)) {
                    //错误信息上报
                    ErrorPostUtil.PostErrorForUM("forum/AllPostSearch");
                }
                if (mView != null) {
                    mView.showMsg(error);
                }
            }

            @Override
            public void onSuccess(ResponseData<SearchResultBean> listResponseData) {
                // A null response, which the model's faq path sends when no faq list came back,
                // becomes an empty successful result: total 0, empty list, status true, code 0.
                if (listResponseData == null) {
                    SearchResultBean bean = new SearchResultBean();
                    bean.setTotal(0);
                    bean.setList(new ArrayList<>());
                    ResponseData<SearchResultBean> responseData = new ResponseData<>();
                    responseData.setStatus(true);
                    responseData.setCode(0);
                    responseData.setError("");
                    responseData.setData(bean);
                    listResponseData = responseData;
                }
                try {
                    if (listResponseData.getStatus() == true) {
                        SearchResultBean mData = listResponseData.getData();

                        if (mView != null) {
                            if (isRefresh) {
                                mView.onRefresh(mData);
                            } else {
                                mView.onLoadMore(mData);
                            }

                        }
                    } else {
                        onError(listResponseData.getError());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Notice results follow the same refresh or load-more split but have no null fallback, so a
     * null response throws inside the try and is dropped.
     */
    public void getSearchNoticeKeyData(String key, int page, int rows, boolean isRefresh) {
        mModel.getSearchNoticeKeyData(key, page, rows, new HttpEntity<ResponseData<SearchResultNoticeBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                // The same conversion-failure message is reported here under the notice-list path
                // instead.
                if ("数据转换异常".equals(error)) {
                    //错误信息上报
                    ErrorPostUtil.PostErrorForUM("home/getnoticelist");
                }
                if (mView != null) {
                    mView.showMsg(error);
                }
            }

            @Override
            public void onSuccess(ResponseData<SearchResultNoticeBean> listResponseData) {

                try {
                    if (listResponseData.getStatus() == true) {
                        SearchResultNoticeBean mData = listResponseData.getData();
                        if (mView != null) {
                            if (isRefresh) {
                                mView.onNoticeRefresh(mData);
                            } else {
                                mView.onNoticeLoadMore(mData);
                            }
                        }
                    } else {
                        onError(listResponseData.getError());
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
