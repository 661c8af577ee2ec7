/*
 * Declares nested view and presenter interfaces; only the view extends IBaseView, and neither adds
 * methods.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface OSSearchContract {
    interface IView extends IBaseView {

    }
    interface IPresenter{
    }


}
