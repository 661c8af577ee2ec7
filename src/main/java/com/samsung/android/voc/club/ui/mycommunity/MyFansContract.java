/*
 * Declares view callbacks for follower and following lists, for both the current user and another
 * user, plus the follower count and follow or unfollow results. List results arrive still wrapped
 * in ResponseData, leaving the view to unpack them.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityFansBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

import java.util.List;

public class MyFansContract {
    public interface IView extends IBaseView {
        /**
         * Network failures and other errors are reported through separate callbacks, each with a
         * message.
         */
        void onNetWorkError(String msg);

        void onError(String msg);

        void onMyFans(ResponseData<List<MyCommunityFansBean>> responseData);

        void onMyFollows(ResponseData<List<MyCommunityFansBean>> responseData);

        void onFriendFans(ResponseData<List<MyCommunityFansBean>> responseData);

        void onFriendFollows(ResponseData<List<MyCommunityFansBean>> responseData);

        void onMyFansCount(ResponseData<UserBasicInfoBean> responseData);

        void onAddFollowSuccess(ResponseData<MyCommunityCommonBean> responseData);

        void onCancelFollowSuccess(ResponseData<MyCommunityCommonBean> responseData);
    }
}
