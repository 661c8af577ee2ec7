/*
 * Presenter for the notice and FAQ search screen; it adds nothing to BasePresenter.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class OSSearchNoticeFaqFragmentPresenter extends BasePresenter<IBaseView> {

    public OSSearchNoticeFaqFragmentPresenter(){

    }
}
