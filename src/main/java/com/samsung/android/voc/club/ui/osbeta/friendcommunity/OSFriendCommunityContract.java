/*
 * Declares view callbacks for another user's community page in the beta section: user info, follow
 * and unfollow results, and errors.
 */
package com.samsung.android.voc.club.ui.osbeta.friendcommunity;

import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

public class OSFriendCommunityContract {
    public interface IView extends IBaseView {
        /**
         * Unlike onError, the network-error callback carries no message.
         */
        void onNetWorkError();

        void onError(String msg);

        void onFriendUserInfo(OSFriendUserInfoBean item);

        void onAddFollowSuccess(ResponseData<MyCommunityCommonBean> responseData);

        void onCancelFollowSuccess(ResponseData<MyCommunityCommonBean> responseData);
    }
}
