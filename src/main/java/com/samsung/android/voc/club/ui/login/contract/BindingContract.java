/*
 * Holds a view contract with one dialog callback, plus a separate listener interface that receives
 * a title string.
 */
package com.samsung.android.voc.club.ui.login.contract;

import com.samsung.android.voc.club.common.base.IBaseView;

public class BindingContract {
    public interface IView extends IBaseView{
        void showBindingDialog();
    }

    public interface BindingTitleListener{
        void setTitle(String mTitle);
    }
}
