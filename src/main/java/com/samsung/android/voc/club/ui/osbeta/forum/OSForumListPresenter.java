/*
 * Loads a page of forum posts through OSForumListModel and passes the outcome to the attached
 * view. getOSForumListData builds the request map, and the HttpEntity callback either hands the
 * response to showData or sends the view down its error path. Every view call is guarded by a null
 * check, so a response that arrives after the view is gone is dropped.
 */
package com.samsung.android.voc.club.ui.osbeta.forum;

import android.util.Log;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.common.util.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class OSForumListPresenter extends BasePresenter<OSForumListContact.IView> {
    /**
     * Obtained through BasePresenter.getModel when the presenter is constructed.
     */
    private OSForumListModel mModel = getModel(OSForumListModel.class);

    public void getOSForumListData(int fid, final int page, int rows) {
        Map<String, Object> params = new HashMap<>();
        params.put("product", DeviceInfo.getAndroidVersion());
        // The fid argument is sent under the key ForumTopic, next to the device's Android version
        // as product.
        params.put("ForumTopic", fid);
        params.put("page", page);
        params.put("rows", rows);
        mModel.getOSForumListData(this, params, new HttpEntity<ResponseData<OSForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<OSForumListBean> result) {
                if (mView != null) {
                    mView.stopRefresh();
                    Log.v("接口", "调起接口成功");

                    // All three must hold (data present, status true, list not null); any other
                    // response goes to onError, so the view sees an error instead of a blank list.
                    if (result.getData() != null && result.getStatus() && result.getData().getList()!=null) {
                        mView.showData(result);
                    }else {
                        // Calls this callback's own onError with an empty message, so the view
                        // gets stopRefresh twice and then hideLoading and the error callback.
                        this.onError("");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Logs the message before the view check, so failures are logged even with no view
                // attached.
                Log.e("OSForumListPresenter", "getOSForumListData-----" + msg);
                if (mView != null) {
                    mView.stopRefresh();
                    mView.hideLoading();
                    mView.getEvaluationOrDiscussionDataError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
