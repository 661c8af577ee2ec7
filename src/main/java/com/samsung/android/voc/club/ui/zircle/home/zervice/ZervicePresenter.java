/*
 * Requests one page of the service list through ZerviceModel and hands the result to the attached
 * view. Both callbacks first check that a view is attached and that the activity is neither
 * finishing nor destroyed, and drop the result otherwise.
 */
package com.samsung.android.voc.club.ui.zircle.home.zervice;

import android.app.Activity;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;

import java.util.HashMap;
import java.util.Map;

public class ZervicePresenter extends BasePresenter<ZerviceContract.IView> {
    private Activity mActivity;
    private ZerviceModel mModel;

    public ZervicePresenter(Activity activity) {
        this.mActivity = activity;
        mModel = getModel(ZerviceModel.class);
    }

    /**
     * 请求服务列表
     *
     * @param page 页码
     * @param rows 每页显示记录数
     */
    public void getZerviceData(int page, int rows) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);


        mModel.getZerviceData(map, new HttpEntity<ResponseData<ZerviceBean>>() {
            @Override
            public void onSuccess(ResponseData<ZerviceBean> data) {
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                // A missing body, list wrapper or entry list ends the call silently, so the view
                // gets neither a success nor an error; on success only the inner ZervicelistBean
                // is passed on.
                if (data.getData() == null || data.getData().getZervicelist() == null || data.getData().getZervicelist().getDatalist() == null) {
                    return;
                } else {
                    mView.getZerviceDataSuccess(data.getData().getZervicelist());
                }
            }

            @Override
            public void onError(String message) {
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                // Reports the error to the view first, then shows the same message text.
                mView.getZerviceDataError(message);
                mView.showMsg(message);
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
