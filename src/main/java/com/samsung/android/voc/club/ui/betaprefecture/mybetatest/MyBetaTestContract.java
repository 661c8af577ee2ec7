/*
 * Declares the view callbacks for a user's beta test list and for collecting, uncollecting,
 * praising and unpraising posts. Each of these five operations has a success and an error
 * callback, and the model and presenter contracts declare nothing.
 */
package com.samsung.android.voc.club.ui.betaprefecture.mybetatest;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean.MyBetaTestBean;

public class MyBetaTestContract {

    public interface IView extends IBaseView {
        void onGetMyBetaTestListSuccess(MyBetaTestBean betaTestBean);

        void onGetMyBetaTestListFail(String msg);

        /**
         * Success callbacks pass back the result object, the list position and the resulting state
         * flag. Only the praise success types its result, as PhotoPriseResultBean.
         */
        void cancelCollectedPostSuccess(Object obj, int position, boolean isCollected);

        void cancelCollectedPostError(String msg);

        void collectedPostSuccess(Object obj, int position, boolean isCollected);

        void collectedPostError(String msg);

        void cancelPraisePostSuccess(Object obj, int position, boolean isPraise);

        void cancelPraisePostError(String msg);

        void praisePostSuccess(PhotoPriseResultBean obj, int position, boolean isPraise);

        void praisePostError(String msg);
    }

    public interface IModel {
    }

    public interface IPresenter {
    }
}
