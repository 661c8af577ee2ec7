/*
 * Declares view callbacks for the user's own community page: avatar update, signature edit, user
 * info and invite code results, plus separate callbacks for general errors and network errors.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyInvitedCodeBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public class MyCommunityContract {
    public interface IView extends IBaseView {
        void onUpdateAvatarSuccess(MyCommunityCommonBean result);

        /**
         * Receives the submitted signature alongside the server's result.
         */
        void onEditSignSuccess(MyCommunityCommonBean result, String sign);

        void onUserInfo(MyCommunityUserInfoBean result);

        void onGetInviteCodeSuccess(MyInvitedCodeBean result);

        void onError(String msg);

        void onNetWorkError(String msg);
    }
}
