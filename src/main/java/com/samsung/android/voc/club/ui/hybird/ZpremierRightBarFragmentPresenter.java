/*
 * Loads right-bar pages for the fragment and maps each outcome onto the fragment's page counter
 * and pull indicators.
 */
package com.samsung.android.voc.club.ui.hybird;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.ToastUtil;

public class ZpremierRightBarFragmentPresenter extends BasePresenter<ZpremierRightBarFragmentContract.IView> {
    private ZpremierRightBarFragmentModel mModel;

    ZpremierRightBarFragmentPresenter() {
        mModel = getModel(ZpremierRightBarFragmentModel.class);
    }

    public void getListByTag(int page,int rows,String orderType,int topic,int pid,boolean isLoadMore){
        // A fresh load always asks for page 1 whatever page is passed, and only load-more uses the
        // given page. For example, a refresh with mPage 3 fetches page 1 and, on success, sets the
        // page back to 1 before the list is shown, so showRightBarList clears the old items.
        mModel.getZircleIndexData(isLoadMore ? page : 1, rows, orderType,topic,pid, new HttpEntity<ResponseData<ZircleHomeBean1>>() {
            @Override
            public void onSuccess(ResponseData<ZircleHomeBean1> data) {
                if (!isLoadMore) {
                    mView.setPage(1);
                }
                // A response without data or pgclist would throw here.
                mView.showRightBarView(data.getData().getPgclist().getDatalist());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.toastS(mView.getBaseActivity(), errorMsg);
                // A failed load-more undoes the fragment's increment, for example from page 4 back
                // to 3. A failed fresh load leaves the page as it was.
                if (isLoadMore) {
                    mView.setPage(page - 1);
                }
                mView.resetPtrView();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
