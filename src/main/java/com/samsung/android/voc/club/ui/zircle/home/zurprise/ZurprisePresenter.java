/*
 * Loads the Zurprise index data from the model and turns a response into the flat, typed list the
 * home screen renders. getZurpriseIndexData requests one page of 20 entries and reports the result
 * or the error to the attached view. It does nothing once the view is gone.
 * createZurpriseIndexList converts a returned bean into entries. On a full refresh it emits a
 * hot-activity entry, a state-filter entry and one entry per fold activity; on load-more it emits
 * only the per-activity entries.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.ArrayList;
import java.util.List;

public class ZurprisePresenter extends BasePresenter<ZurpriseContract.IView> {

    /**
     * Obtained once at construction through the base presenter's getModel.
     */
    private ZurpriseModel mModel;

    public ZurprisePresenter() {
        mModel = getModel(ZurpriseModel.class);
    }

    /**
     * Page size is fixed at 20 here; status and offset go to the model as given.
     */
    public void getZurpriseIndexData(int status,int offset) {
        mModel.getZurpriseIndexData(this, status, offset, 20, new HttpResultObserver<ResponseData<ZurpriseIndexBean>>() {
            @Override
            public void onSuccess(ResponseData<ZurpriseIndexBean> result) {
                // Results that arrive after the view is gone are dropped. A null response is
                // dropped too, without notifying the view.
                if (mView == null) return;
                if (result == null) return;
                mView.getZurpriseIndexDataSuccess(result.getData());
            }

            @Override
            public void onError(String msg) {
                if (mView == null) return;
                mView.showMsg(msg);
                // Loading is hidden and the message shown before the error callback runs, so the
                // view's error handler sees loading already hidden.
                mView.hideLoading();
                // Only this one fixed message is also reported through ErrorPostUtil under the
                // request's path tag; other errors are only shown.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zurprise/getzurpriseindexdata");
                }
                mView.getZurpriseIndexDataError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 创建首页列表
     *
     * @param mZurpriseIndexList 列表
     * @param mZurpriseIndexBean 服务器返回数据
     * @param isRefreshAll       下拉刷新用
     * @return List<ZurpriseIndex> 首页列表
     */
    public List<ZurpriseIndex> createZurpriseIndexList(List<ZurpriseIndex> mZurpriseIndexList, ZurpriseIndexBean mZurpriseIndexBean, boolean isRefreshAll) {
        // Entries are appended to the given list, which is returned; existing entries are kept and
        // a null list is replaced by a new one. A null bean returns the list unchanged.
        if (mZurpriseIndexList == null) {
            mZurpriseIndexList = new ArrayList<>();
        }
        if (null == mZurpriseIndexBean) return mZurpriseIndexList;
        if (isRefreshAll) {
            // A full refresh needs both the hot list and the fold activity block. If either is
            // missing, nothing is added, not even the hot entry.
            if (null == mZurpriseIndexBean.getHotactivitylist() || null == mZurpriseIndexBean.getZfoldactivitylist()) {
                return mZurpriseIndexList;
            }

            // Entry types are 0 for the hot list, 1 for a copy of the state list and 2 for one
            // fold activity. A refresh with a state list and three activities adds five entries,
            // typed 0, 1, 2, 2, 2.
            ZurpriseIndex zurpriseIndex = new ZurpriseIndex();
            zurpriseIndex.setmData(mZurpriseIndexBean.getHotactivitylist());
            zurpriseIndex.setmType(0);
            mZurpriseIndexList.add(zurpriseIndex);

            if (null != mZurpriseIndexBean.getZfoldactivitylist().getStatelist()) {
                ZurpriseIndex<ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State>> zurpriseIndex2 = new ZurpriseIndex();
                // The state list is copied into a new ArrayList, so the entry holds its own list
                // of the declared ArrayList type.
                zurpriseIndex2.setmData(new ArrayList<>(mZurpriseIndexBean.getZfoldactivitylist().getStatelist()));
                zurpriseIndex2.setmType(1);
                mZurpriseIndexList.add(zurpriseIndex2);
            }

            if (null != mZurpriseIndexBean.getZfoldactivitylist().getDatalist()) {
                for (int i = 0; i < mZurpriseIndexBean.getZfoldactivitylist().getDatalist().size(); i++) {
                    ZurpriseIndex<ZurpriseIndexBean.Zfoldactivitylist.Data> zurpriseIndex1 = new ZurpriseIndex();
                    zurpriseIndex1.setmData(mZurpriseIndexBean.getZfoldactivitylist().getDatalist().get(i));
                    zurpriseIndex1.setmType(2);
                    mZurpriseIndexList.add(zurpriseIndex1);
                }
            }

        } else {
            // Load-more only appends type 2 entries; the hot list and state list are ignored here
            // even when present.
            if (mZurpriseIndexBean.getZfoldactivitylist() == null || mZurpriseIndexBean.getZfoldactivitylist().getDatalist() == null) {
                return mZurpriseIndexList;
            }
            for (int i = 0; i < mZurpriseIndexBean.getZfoldactivitylist().getDatalist().size(); i++) {
                ZurpriseIndex<ZurpriseIndexBean.Zfoldactivitylist.Data> zurpriseIndex1 = new ZurpriseIndex();
                zurpriseIndex1.setmData(mZurpriseIndexBean.getZfoldactivitylist().getDatalist().get(i));
                zurpriseIndex1.setmType(2);
                mZurpriseIndexList.add(zurpriseIndex1);
            }
        }
        return mZurpriseIndexList;
    }

}
