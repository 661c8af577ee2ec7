package com.samsung.android.voc.club.ui.main.forum;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface ForumListContract {
    interface ICommonForumView extends IBaseView{
        void gotoTop();
        /**
         * Saved scroll position, restored later by passing the same array to
         * scrollToPositionWithOffset.
         */
        int[] getRecyclerViewLastPosition();
        void scrollToPositionWithOffset(int[] lastPositions);
        void getForumListError(String msg);
        void clickCommonForumListItem(ForumListBean.ListBean bean);
        void clickCommonForumListItemUser(ForumListBean.ListBean bean);
        void setTab(ForumListBean data);
        /**
         * Each tab selection passes both the index of the tab and its id.
         */
        void setFirstTabSelect(String pageInfoID, int pageInfoIndex, String forumID);
        void setOrderTypeTabSelect(int orderTypeIndex, String orderTypeID);
        void setForumTopicTabSelect(int forumTopicIndex, String forumTopicID);
        void onScrollStateChanged(int newState);
        void setCollectionRusult(String msg);
    }

    interface ICommonForumPresenter{
        void clickCommonForumListItem(ForumListBean.ListBean bean);
        void clickCommonForumListItemUser(ForumListBean.ListBean bean);
    }
}
