/*
 * Callbacks that the follows feed's adapters call when a user opens a post, follows or unfollows
 * someone, logs in, shares, or picks an action from an item's menu. The implementer does the
 * actual navigation or request.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;

public interface StarFollowsAction {
    /**
     * 跳转原帖
     */
    void jumpDetail(String url);

    /**
     * 关注
     */
    void follows(int uid, int position);

    /**
     * 取消关注
     */
    void cancelFollows(int uid, int position);

    void jumpFriendCommunityAction(int category, int position);

    /**
     * 登录
     */
    void jumpLoginAction();

    /**
     * 跳转至分享
     */
    void jumpShareAction(StarFollowsBean.DynamicItem item, int position);

    /**
     * 三个点对应的操作
     *
     * @param type     弹出的种类
     */
    void itemAction(ItemActionType type, int position, StarFollowsBean.DynamicItem data);
}
