/*
 * Bridges the navigation model and the view: getNavigation issues the request and, when it
 * returns, either clears the error state and hands the list to the view, or shows the error
 * reason. Both callbacks skip work when mView is null, so a response that arrives with no attached
 * view is dropped.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;

import java.util.List;

public class ClanNavigationActivityPresenter extends BasePresenter<ClanNavigationActivityContract.IView> {
    private ClanNavigationActivityModel model = getModel(ClanNavigationActivityModel.class);

    public void getNavigation() {
        model.getNavigation(new HttpEntity<ResponseData<List<ClanNavigationBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ClanNavigationBean>> listResponseData) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.setData(listResponseData.getData());
                }
            }

            @Override
            public void onError(String reason) {
                if (mView != null) {
                    mView.showData(reason);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
