package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface EvaluationOrDiscussionContract {
    /**
     * Forum page data and phone product series come through separate success callbacks but share
     * one error callback.
     */
    interface IView extends IBaseView{
        void getEvaluationOrDiscussionDataSuccess(ForumPageBean bean);
        void getEvaluationOrDiscussionDataError(String msg);
        void getPhoneProductsSuccess(List<PhoneProductSeriesBean> productsBeen);
    }
}
