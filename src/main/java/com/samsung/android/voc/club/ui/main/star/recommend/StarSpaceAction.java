/*
 * Callbacks that a star-space item raises toward its host: item actions, login, opening a friend's
 * community or the user's own page, and opening an item's detail.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;

public interface StarSpaceAction {
    void itemAction(ItemActionType actionType, int position, StarSpaceBean.StarItem starItem);

    void jumpLoginAction();
    
    void jumpFriendCommunityAction(StarSpaceBean.StarItem starItem, int followPosition);

    void jumpMineAction(int sign);
    
    void jumpDetail(StarSpaceBean.StarItem starItem, int position);
}
