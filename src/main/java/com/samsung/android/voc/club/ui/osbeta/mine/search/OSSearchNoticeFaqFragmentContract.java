/*
 * Holds public IView (extending IBaseView) and IPresenter interfaces, neither declaring any
 * methods of its own.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.IBaseView;

public class OSSearchNoticeFaqFragmentContract {
    public interface IView extends IBaseView {

    }

    public interface IPresenter {

    }
}
