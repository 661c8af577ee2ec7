/*
 * Fetches the campaign page data, the post tags and a sign-in result through three models, and
 * forwards each result to the attached view. Each request passes an HttpEntity callback; onSuccess
 * and onError check the view before touching it, and onFinish does nothing. The campaign callbacks
 * also require that the Activity is neither finishing nor destroyed, and the success path drops
 * empty responses. The tag and sign callbacks check only the view.
 */
package com.samsung.android.voc.club.ui.campaign;

import android.app.Activity;

import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.main.home.HomeFramentModel;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostModel;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.List;

public class MyCampaignPresenter extends BasePresenter<MyCampaignContract.IView> {
    private MyCampaignModel mModel;
    private ZmePostModel zmePostModel;
    private HomeFramentModel mHomeModel;
    private Activity mActivity;

    /**
     * The three models are obtained once from BasePresenter.getModel, so every request below
     * reuses the same instances.
     */
    public MyCampaignPresenter(Activity activity) {
        this.mActivity = activity;
        mModel = getModel(MyCampaignModel.class);
        zmePostModel = getModel(ZmePostModel.class);
        mHomeModel = getModel(HomeFramentModel.class);
    }

    public void getMyActivities(int page, int rows, String siteDomain) {
        mModel.getMyActivities(page, rows, siteDomain, new HttpEntity<ResponseData<MyCampaignBean>>() {
            @Override
            public void onSuccess(ResponseData<MyCampaignBean> data) {
                // A null response or null payload is dropped silently, so the view gets neither
                // success nor error in that case.
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed() || null == data || null == data.getData()) return;

                mView.getCampaignSuccess(data.getData());
            }

            @Override
            public void onError(String e) {
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;
                mView.getCampaignError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getPostTags() {
        zmePostModel.getPostTags(false, new HttpEntity<ResponseData<List<ZmePostTagsBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZmePostTagsBean>> data) {
                // Only the response wrapper is null-checked; a null tag list is passed straight to
                // showTags.
                if (mView == null || data == null) return;
                mView.showTags(data.getData());
            }

            @Override
            public void onError(String e) {
                if (mView == null) return;
                mView.showTagsError(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shows the loading indicator before the request, so the view must be attached when this is
     * called; both callbacks hide it again if the view is still there.
     */
    public void getSign() {
        mView.showLoading("正在签到...");
        mHomeModel.getSign(new HttpEntity<ResponseData<SignBean>>() {
            @Override
            public void onSuccess(ResponseData<SignBean> data) {
                if (mView != null) {
                    mView.hideLoading();
                    // The payload is passed on without a null check, unlike in getMyActivities.
                    mView.setSignData(data.getData());
                }

            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(e);
                }
                // On this exact conversion-error message the failure is also reported through
                // ErrorPostUtil under the path home/sign, even when the view is gone.
                if (e.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("home/sign");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
