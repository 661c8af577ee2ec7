/*
 * Defines a right-bar view that takes a list of DatalistBean items, a page number and a call to
 * reset its Ptr view; the presenter and model interfaces are empty.
 */
package com.samsung.android.voc.club.ui.hybird;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;

import java.util.List;

public interface ZpremierRightBarFragmentContract {
    interface IPresenter {
    }

    interface IModel {
    }

    interface IView extends IBaseView {
        void showRightBarView(List<ZircleHomeBean1.PgclistBean.DatalistBean> list);
        void resetPtrView();
        void setPage(int page);
    }
}
