/*
 * Declares view callbacks for loading forum pages and phone product series, and for praise and
 * collection results. Each success callback carries the item position and a boolean state, so a
 * result can be tied to one list position. Each error callback carries only a message.
 */
package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface EvaluationOrDiscussionContract {
    interface IView extends IBaseView{
        void getEvaluationOrDiscussionDataSuccess(ForumPageBean bean);
        void getEvaluationOrDiscussionDataError(String msg);
        void getPhoneProductsSuccess(List<PhoneProductSeriesBean> productsBeen);
        /**
         * Praise success returns a typed PhotoPriseResultBean, while the other three success
         * callbacks take a plain Object.
         */
        void praisePostSuccess(PhotoPriseResultBean data, int position, boolean isPraised);
        void praisePostError(String msg);
        void cancelPraisePostSuccess(Object data, int position, boolean isPraised);
        void cancelPraisePostError(String msg);
        void collectedPostSuccess(Object result, int position, boolean isCollected);
        void collectedPostError(String msg);
        void cancelCollectedPostSuccess(Object result, int position, boolean isCollected);
        void cancelCollectedPostError(String msg);
    }
}
