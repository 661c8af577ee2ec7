/*
 * Holds an IView interface extending IBaseView and an IPresenter interface, neither adding
 * methods.
 */
package com.samsung.android.voc.club.ui.osbeta.home;

import com.samsung.android.voc.club.common.base.IBaseView;

public class OSHomeFragmentContact{

    public interface IView extends IBaseView {

    }

    public interface IPresenter{

    }
}
