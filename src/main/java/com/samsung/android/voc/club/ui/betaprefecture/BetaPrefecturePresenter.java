/*
 * Fetches the beta area data through BetaPrefectureModel and forwards the result to the view. It
 * only does so while mView is set and the activity passed to the constructor is neither finishing
 * nor destroyed, so late responses after the screen closes are dropped.
 */
package com.samsung.android.voc.club.ui.betaprefecture;

import android.app.Activity;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;

public class BetaPrefecturePresenter extends BasePresenter<BetaPrefectureContract.IView> {
    private BetaPrefectureModel mModel;
    private Activity mActivity;

    public BetaPrefecturePresenter(Activity activity) {
        mActivity = activity;
        mModel = getModel(BetaPrefectureModel.class);

    }

    public void getBetaPrefecture() {
        mModel.getBetaPrefecture(new HttpResultObserver<ResponseData<BetaPrefectureBean>>() {
            @Override
            public void onSuccess(ResponseData<BetaPrefectureBean> data) {
                if (mView != null && !mActivity.isFinishing()&&!mActivity.isDestroyed()) {
                    // Success reaches the view only when both the response and its payload are
                    // non-null; otherwise this callback calls nothing on the view.
                    if (data!=null&&data.getData()!=null)
                    {
                        mView.getBetaPrefectureSuccess(data.getData());//成功

                    }

                }
            }

            @Override
            public void onError(String errMsg) {
                if (mView != null && !mActivity.isFinishing()&&!mActivity.isDestroyed()) {
                    // The error message is forwarded unchanged; the activity shows its load-error
                    // view and does not display the text.
                    mView.getBetaPrefectureError(errMsg);//失败

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
