/*
 * Groups empty model, view and presenter interfaces for this fragment; only the view interface
 * gains members, through IBaseView.
 */
package com.samsung.android.voc.club.ui.login.contract;

import com.samsung.android.voc.club.common.base.IBaseView;

public class BindingActionFragmentContract {
    public interface IModel{}
    public interface IView extends IBaseView{}
    public interface IPresenter{}

}
