/*
 * Declares, inside a plain holder class, the view callbacks for user information, with error and
 * network-error messages kept as separate callbacks beside the loaded user bean.
 */
package com.samsung.android.voc.club.ui.osbeta.mycommunity;

import com.samsung.android.voc.club.common.base.IBaseView;

public class OSMyCommunityContract {

    public interface IView extends IBaseView{
        void onError(String errorMsg);
        void onNetWorkError(String msg);
        void onUserInfo(OSMyCommunityUserInfoBean userInfo);
    }



}
