/*
 * Loads hot search keywords through SearchCommunityFragmentModel and pushes them to the view. A
 * response with a true status delivers its data list. A false status is routed into the same
 * onError path with the server's error text, which shows the error on the view. Every view call
 * checks mView for null first.
 */
package com.samsung.android.voc.club.ui.search.presenter;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.search.contract.SearchCommunityFragmentContract;
import com.samsung.android.voc.club.ui.search.model.SearchCommunityFragmentModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.List;

public class SearchCommunityFragmentPresenter extends BasePresenter<SearchCommunityFragmentContract.IView> {

    private SearchCommunityFragmentModel mSearchCommunityFragmentModel = getModel(SearchCommunityFragmentModel.class);

    public void getHotKeyData() {
        mSearchCommunityFragmentModel.getHotKeyData(new HttpEntity<ResponseData<List<SearchHotKeyBean>>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                // Only this fixed data-conversion error message is also reported through
                // ErrorPostUtil under the hot-search path; every error still reaches the view.
                if ("数据转换异常".equals(error)) {
                    //错误信息上报
                    ErrorPostUtil.PostErrorForUM("forum/gethotsearchkeys");
                }
                if (mView != null) {
                    mView.setHotKeyError(error);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<SearchHotKeyBean>> hotKeyResponseData) {
                // Any exception here, such as one from a null response, is caught and dropped, so
                // the view gets neither data nor an error.
                try {
                    if (hotKeyResponseData.getStatus() == true) {
                        List<SearchHotKeyBean> hotKeyData = hotKeyResponseData.getData();

                        if (mView != null) {
                            mView.setHotKeyData(hotKeyData);
                        }
                    } else {
                        onError(hotKeyResponseData.getError());
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
