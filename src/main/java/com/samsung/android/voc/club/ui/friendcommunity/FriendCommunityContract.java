/*
 * Nests a public view contract inside a plain class. It has callbacks for a text error, a network
 * error with no detail, the loaded FriendUserInfoBean, and follow and unfollow results.
 */
package com.samsung.android.voc.club.ui.friendcommunity;

import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

public class FriendCommunityContract {
    public interface IView extends IBaseView {
        void onError(String errMsg);
        void onNetWorkError();
        void onFriendUserInfo(FriendUserInfoBean bean);
        /**
         * Follow results arrive as the whole ResponseData wrapper, not only the
         * MyCommunityCommonBean inside it.
         */
        void onAddFollowSuccess(ResponseData<MyCommunityCommonBean> responseData);
        void onCancelFollowSuccess(ResponseData<MyCommunityCommonBean> responseData);
    }
}
