/*
 * Pairs an empty presenter interface with a view adding nothing to IBaseView.
 */
package com.samsung.android.voc.club.ui.search.contract;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface SearchContract {

    interface IPresenter {

    }

    interface IView extends IBaseView {

    }
}
