/*
 * Contract the fragment drives: lifecycle hooks, building the item list, click handling and saving
 * the selected favorite forums.
 */
package com.samsung.android.community.ui.forumchooser.favorite;

import android.os.Bundle;

import com.samsung.android.community.category.Category;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.Set;

public interface SelectFavoriteForumPresenter {
    /**
     * Screen id shared by the fragment and its click logging.
     */
    UserEventLog.ScreenID SCREEN_ID = UserEventLog.ScreenID.COMMUNITY_SELECT_FAVORITE_FORUM;

    void onCreate(Bundle savedInstanceState);
    void onViewCreated(Bundle arguments);
    void onDestroy();
    void saveFavoriteForum();
    void onSaveInstanceState(Bundle outState);
    Set<String> getFavoriteForumIdSet();
    Category getRootCategory();
    boolean hasThread();
    void setSelectForum(String forumId, boolean selected);
    void addForumItem(ForumItem item);
}
