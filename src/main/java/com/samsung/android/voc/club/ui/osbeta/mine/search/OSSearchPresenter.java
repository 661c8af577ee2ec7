/*
 * Presenter bound to the base view type, with no behavior of its own beyond BasePresenter.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class OSSearchPresenter extends BasePresenter<IBaseView> {

    public OSSearchPresenter(){

    }

}
