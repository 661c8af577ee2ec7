/*
 * Contract of empty model, presenter and view interfaces. IViewUpdate extends IView, so it is also
 * an IBaseView.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface SettingContract {

    public interface IModel {

    }

    public interface IViewUpdate extends IView{
    }

    public interface IPresenter {
    }

    public interface IView extends IBaseView {

    }
}
