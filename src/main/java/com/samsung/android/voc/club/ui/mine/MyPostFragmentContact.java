/*
 * Declares view callbacks for a user's posts and replies: loaded data, the outcome of a deletion,
 * and the results of praising or cancelling a praise. IViewPost extends an empty IView, so the
 * base layer adds only what IBaseView provides.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;

public interface MyPostFragmentContact {
    interface IView extends IBaseView{
    }

    interface IViewPost extends IView{
        void getReplySuccess(MyRepleyBean data);

        void getPostSuccess(MyPostBean data);

        void getPostrror(String message);

        void deletePostSuccess();

        void deletePostError(String message);

        /**
         * The position and isPraise arguments let the view update the one list row whose praise
         * request has returned.
         */
        void praisePostSuccess(PhotoPriseResultBean data, int position, boolean isPraise);

        void praisePostError(String errorMsg);

        void cancelPraisePostSuccess(Object object, int position, boolean isPraise);

        void cancelPraisePostError(String errorMsg);
    }
}
