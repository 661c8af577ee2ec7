/*
 * Declares an empty base view on IBaseView and IViewUpdate. IViewUpdate extends it with a toast,
 * an int progress value and version-check success or error callbacks.
 */
package com.samsung.android.voc.club.ui.main;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;

public interface MainContract {
    /**
     * Has no members of its own, so any IBaseView implementation satisfies it; it serves as the
     * parent type of IViewUpdate.
     */
    interface IView extends IBaseView{

    }

    interface IViewUpdate extends IView{
        void showToast(String txt);
        void updateProgress(int progress);
        void checkVersionSuccess(ResponseData<VersionUpdateResultBean> resultBeanResponseData);
        void checkVersionError(String msg);
    }
}
