/*
 * Contract for a screen that loads one ZerviceBean.ZervicelistBean; the view receives either that
 * data or an error message.
 */
package com.samsung.android.voc.club.ui.zircle.home.zervice;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface ZerviceContract {

    interface IModel {

    }

    interface IView extends IBaseView {

        void getZerviceDataSuccess(ZerviceBean.ZervicelistBean data);

        void getZerviceDataError(String msg);
    }

    interface IPresenter {

    }
}
