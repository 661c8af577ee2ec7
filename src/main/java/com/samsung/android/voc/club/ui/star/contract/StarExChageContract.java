/*
 * View contract whose single extra callback reports a network error as an IError typed by
 * EmptyType.
 */
package com.samsung.android.voc.club.ui.star.contract;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.ui.star.error.IError;

public interface StarExChageContract {

    interface IView extends IBaseView {

        void showNetWorkError(IError<EmptyType> err);

    }

}
