/*
 * Declares view callbacks for a version update flow: the check result wrapped in ResponseData, a
 * check error, progress as an int, and toast messages.
 */
package com.samsung.android.voc.club.ui.mine.update;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;

public interface UpdateContract {

    interface IView extends IBaseView{
   }

    interface IViewUpdate extends IView {

        void checkVersionSuccess(ResponseData<VersionUpdateResultBean> data);

        void checkVersionError(String msg);

        void updateProgress(int progress);

        void showToast(String msg);
    }
}
