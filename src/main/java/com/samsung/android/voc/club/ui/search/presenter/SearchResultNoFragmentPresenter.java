/*
 * Loads hot search keywords through SearchResultNoFragmentModel for the view shown when a search
 * finds nothing. Only a response with a true status reaches the view. Errors, a false status
 * routed to onError, and exceptions all end silently, because onError is empty.
 */
package com.samsung.android.voc.club.ui.search.presenter;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.search.contract.SearchResultNoFragmentContract;
import com.samsung.android.voc.club.ui.search.model.SearchResultNoFragmentModel;

import java.util.List;

public class SearchResultNoFragmentPresenter extends BasePresenter<SearchResultNoFragmentContract.IView> {

    private SearchResultNoFragmentModel mSearchResultNoFragmentModel = getModel(SearchResultNoFragmentModel.class);

    public void getHotKeyData() {
        mSearchResultNoFragmentModel.getHotKeyData(new HttpEntity<ResponseData<List<SearchHotKeyBean>>>() {
            @Override
            public void onFinish() {

            }

            // Doing nothing here leaves the view unchanged on any failure, including failures
            // routed from onSuccess.
            @Override
            public void onError(String errors) {

            }

            @Override
            public void onSuccess(ResponseData<List<SearchHotKeyBean>> hotKeyData) {

                try {
                    if (hotKeyData.getStatus() == true) {
                        List<SearchHotKeyBean> mData = hotKeyData.getData();
                        if (mView != null) {
                            mView.setHotKeyData(mData);
                        }
                    } else {
                        onError(hotKeyData.getError());
                    }
                } catch (Exception e) {

                }

            }
        });
    }
}
