/*
 * Declares the view callbacks for a detail screen: loading its data, checking and setting a
 * praise, and checking, adding and removing a collection. Each operation has a success callback
 * carrying its result and an error callback carrying a message string. Model and presenter declare
 * no methods.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail;

import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndexBean;

public interface ZurpriseDetailContract {

    interface IModel {

    }

    interface IView extends IBaseView {

        void getZurpriseDetailDataSuccess(ZurpriseIndexBean data);

        void getZurpriseDetailDataError(String data);

        void checkPostIsPraisedSuccess(PhotoCheckIsPriseListBean data);

        void checkPostIsPraisedError(String error);

        void praisePostSuccess(PhotoPriseResultBean data);

        void praisePostError(String error);

        void checkPostIsCollectedSuccess(PostCollectedResultBean data);

        void checkPostIsCollectedError(String error);

        /**
         * Collect and cancel-collect results arrive as plain Object, so an implementation cannot
         * rely on a specific bean type.
         */
        void collectedPostSuccess(Object data);

        void collectedPostError(String error);

        void cancelCollectedPostSuccess(Object data);

        void cancelCollectedPostError(String error);
    }

    interface IPresenter {

    }
}
