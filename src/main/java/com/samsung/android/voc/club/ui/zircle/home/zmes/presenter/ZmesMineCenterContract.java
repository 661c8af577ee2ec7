/*
 * View callbacks for a zmes center: the friend user info bean, header-only mode, and the zmes item
 * list or its error message, on top of the base view methods.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.presenter;

import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;

import java.util.List;

public interface ZmesMineCenterContract {
    interface IView extends IBaseView {
        void onFriendUserInfo(FriendUserInfoBean bean);
        void showOnlyHeader(boolean isHeader);
        void showZmesList(List<ZmesMultiItem> zmesMultiItems);
        void showZmesListError(String msg);
    }
}
