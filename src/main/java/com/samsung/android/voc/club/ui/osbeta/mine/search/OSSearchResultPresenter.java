/*
 * Requests search results through OSSearchResultModel and reduces every outcome to one of two view
 * calls. A null response or a failure with code -1 becomes an empty result with total 0 passed to
 * setSearchCommunityKeyData; a successful response passes its data unchanged. Any other failure,
 * and any exception while reading the response, goes to setSearchError.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.util.Log;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.common.data.http.CommonResponseData;

import java.util.ArrayList;

public class OSSearchResultPresenter extends BasePresenter<OSSearchResultContract.IView> {
    private OSSearchResultModel mModel = getModel(OSSearchResultModel.class);

    public OSSearchResultPresenter() {

    }

    public void getSearchKeyData(String keyword, String type, int page, int rows) {
        mModel.getSearchKeyData(keyword, type, page, rows, new HttpEntity<ResponseData<OSSearchResultBean>>() {
            @Override
            public void onSuccess(ResponseData<OSSearchResultBean> mData) {
                // A null response is replaced by a successful one holding an empty list, so it
                // takes the success branch and the view shows no results rather than an error.
                if (mData == null) {
                    OSSearchResultBean presonalInfo = new OSSearchResultBean();
                    presonalInfo.setTotal(0);
                    presonalInfo.setList(new ArrayList<OSDiscoveryBasicPostBean>());
                    CommonResponseData<OSSearchResultBean> personalPostBeanCommonResponseData = new ResponseData<>();
                    personalPostBeanCommonResponseData.setStatus(true);
                    personalPostBeanCommonResponseData.setCode(0);
                    personalPostBeanCommonResponseData.setError("");
                    personalPostBeanCommonResponseData.setData(presonalInfo);
                    Log.d("sadadsa", "11111111111");
                    // Built through the CommonResponseData type but created as a ResponseData, so
                    // the cast back holds.
                    mData = (ResponseData<OSSearchResultBean>) personalPostBeanCommonResponseData;
                }
                try {
                    if (mData.getStatus()) {
                        Log.d("sadadsa", "1111111------");
                        OSSearchResultBean data = mData.getData();
                        Log.d("sadadsa", "1111111+++++");
                        if (mView != null) {
                            mView.setSearchCommunityKeyData(data);
                        }
                    } else {
                        int code = mData.getCode();
                        // Code -1 is treated as "nothing found" and shown as an empty result, not
                        // as an error.
                        if (code == -1) {
                            OSSearchResultBean presonalInfo = new OSSearchResultBean();
                            presonalInfo.setTotal(0);
                            presonalInfo.setList(new ArrayList<OSDiscoveryBasicPostBean>());
                            if (mView != null) {
                                mView.setSearchCommunityKeyData(presonalInfo);
                            }
                            return;
                        } else {
                            Log.d("sadadsa", "2222222222");
                            // Forwards to this callback's onError below, which hands the message
                            // to the view.
                            String error = mData.getError();
                            onError(error);
                        }
                    }
                } catch (Exception e) {
                    Log.d("sadadsa", "33333");
                    // An exception reports an error with an empty message.
                    onError("");
                }
            }

            @Override
            public void onError(String serror) {
                // Skipped when the view is detached.
                if (mView != null)
                    mView.setSearchError(serror);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
