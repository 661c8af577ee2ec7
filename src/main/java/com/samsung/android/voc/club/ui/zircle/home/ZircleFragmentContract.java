/*
 * View callbacks for the zircle home screen: errors reported with a type and a message, the home
 * model delivered through two methods, a list of model strings, two popup beans, and a signal that
 * the group title is finished.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import com.samsung.android.voc.club.ui.zircle.bean.ZpremierGroupTitlePopupBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierPopupBean;

import java.util.List;

public interface ZircleFragmentContract {
    interface IView extends IBaseView {
        void showError(String type, String msg);
        void setData(ZircleHomeBean1 zmodel);
        void setDataForType(ZircleHomeBean1 zmodel);
        void setZircleModels(List<String> zircleModels);
        void getZpremierDialogSucceed(ZpremierPopupBean zpremierPopupBean);

        void getZpremierGroupTitlePopupSucceed(ZpremierGroupTitlePopupBean bean);

        void setGroupTitleFinished();
    }
}
