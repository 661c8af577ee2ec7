/*
 * Loads hot search keywords through the model and hands the list to the no-result view. A response
 * whose status is false passes its error string to this callback's own onError, which is empty, so
 * the view receives nothing on failure. Exceptions thrown while reading the response, such as from
 * a null response, are caught and dropped, leaving the hot-key block hidden.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;

import java.util.List;

public class OSSearchResultNoFragmentPresenter extends BasePresenter<OSSearchResultNoFragmentContract.IView> {
    /**
     * Obtained from the base presenter's getModel when the presenter is constructed.
     */
    private OSSearchResultNoFragmentModel mOSSearchResultNoFragmentModel = getModel(OSSearchResultNoFragmentModel.class);

    public OSSearchResultNoFragmentPresenter() {

    }

    public void getHotKeyData() {
        mOSSearchResultNoFragmentModel.getHotKeyData(new HttpEntity<ResponseData<List<SearchHotKeyBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<SearchHotKeyBean>> getHotKeyResponseData) {
                try {
                    if (getHotKeyResponseData.getStatus()) {
                        List<SearchHotKeyBean> data = getHotKeyResponseData.getData();
                        // The view may already be detached when the response arrives, so the
                        // update is skipped then.
                        if (mView != null) {
                            mView.setHotKeyData(data);
                        }
                    } else {
                        String error = getHotKeyResponseData.getError();
                        onError(error);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String getHotKeyError) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
