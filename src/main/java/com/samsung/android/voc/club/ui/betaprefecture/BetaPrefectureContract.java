/*
 * Declares the view callbacks for loading the beta prefecture data. The view receives either the
 * loaded bean or an error message, and the model and presenter contracts are empty.
 */
package com.samsung.android.voc.club.ui.betaprefecture;

import com.samsung.android.voc.club.common.base.IBaseView;

public class BetaPrefectureContract {

    public interface IView extends IBaseView {

        void getBetaPrefectureSuccess(BetaPrefectureBean betaPrefectureBean);

        void getBetaPrefectureError(String msg);
    }

    public interface IModel {
    }

    public interface IPresenter {
    }
}
