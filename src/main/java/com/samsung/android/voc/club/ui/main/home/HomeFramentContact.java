/*
 * Declares the home view callbacks: header data as a raw ResponseData, the HomeCenterBean1 page, a
 * list of icon entries, sign stats and data, basic and login user info, and praise results. The
 * praise callbacks carry position and a boolean state, like those in
 * EvaluationOrDiscussionContract.
 */
package com.samsung.android.voc.club.ui.main.home;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

import java.util.List;

public interface HomeFramentContact {
    interface IView extends IBaseView{
        /**
         * ResponseData is used raw, without a type argument, so an implementation must cast
         * whatever it reads from it.
         */
        void setHeaderData(ResponseData responseData);
        void setHomeData(HomeCenterBean1 responseData);
        void setMainicondata(List<MainIconDataResultBean> iconResponseData);
        void setSignStat(SignStats stat);
        /**
         * Despite its get prefix, this returns void and receives a UserBasicInfoBean.
         */
        void getUserBasicInfo(UserBasicInfoBean basicInfoBean);
        void setSignData(SignBean data);
        void setLoginUserInfo(UserLoginBean data);
        void praisePostSuccess(PhotoPriseResultBean data, int position, boolean isPraised);
        void praisePostError(String msg);
        void cancelPraisePostSuccess(Object data, int position, boolean isPraised);
        void cancelPraisePostError(String msg);
    }
}
