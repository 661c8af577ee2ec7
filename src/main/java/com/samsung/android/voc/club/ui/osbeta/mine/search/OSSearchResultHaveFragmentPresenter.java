/*
 * Fetches one page of search results through OSSearchResultModel and routes it to the result
 * fragment. isRefresh selects onRefresh or onLoadMore, a false status goes to onError, which shows
 * the message, and a null response is replaced by a successful empty page.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.common.data.http.CommonResponseData;

import java.util.ArrayList;

public class OSSearchResultHaveFragmentPresenter extends BasePresenter<OSSearchResultHaveFragmentContract.IView> {

    private OSSearchResultModel mModel = getModel(OSSearchResultModel.class);

    /**
     * page and row go to the model unchanged. isRefresh is final so the anonymous callback can
     * read it when the response arrives.
     */
    public void getSearchKeyData(String mArticleKey, String style, int page, int row, final boolean isRefresh) {
        mModel.getSearchKeyData(mArticleKey, style, page, row, new HttpEntity<ResponseData<OSSearchResultBean>>() {

            @Override
            public void onSuccess(ResponseData<OSSearchResultBean> result) {

                // a missing response is treated as an empty successful result
                if (result == null) {
                    OSSearchResultBean d = new OSSearchResultBean();
                    d.setTotal(0);
                    d.setList(new ArrayList<OSDiscoveryBasicPostBean>());
                    CommonResponseData<OSSearchResultBean> sr = new ResponseData<OSSearchResultBean>();
                    sr.setStatus(true);
                    sr.setCode(0);
                    sr.setError("");
                    sr.setData(d);
                    result = (ResponseData<OSSearchResultBean>) sr;
                }

                try {
                    if (result.getStatus()) {
                        OSSearchResultBean data = result.getData();
                        // The view may already be detached when the response arrives; in that case
                        // the data is dropped.
                        if (mView != null) {
                            if (isRefresh) {
                                mView.onRefresh(data);
                            } else {
                                mView.onLoadMore(data);
                            }
                        }
                    } else {
                        // A false status is sent through this callback's own onError, so the
                        // server's error text is shown as a message.
                        onError(result.getError());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showMsg(msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
