package com.samsung.android.voc.club.ui.clan.fragment;

import com.samsung.android.voc.club.bean.clan.ClanListItemBean;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface ClanTabFragmentContact {

    interface IView extends IBaseView{
        void gotoTop();
        /**
         * Returns the list position to restore, and scrollToPositionWithOffset takes the same
         * array back.
         */
        int[] getRecyclerViewLastPosition();
        void scrollToPositionWithOffset(int[] lastPositions);
        void getEvaluationOrDiscussionDataError(String msg);
        void clickClanForumItem(ClanListItemBean clanListItemBean);
        void clickClanForumAuthor(ClanListItemBean clanListItemBean);
        void onScrollStateChanged(int newState);
        void showIsClanCheif(boolean isClanCheif);
        void showMembersSize(int size);
        void showPostSize(int size);
        void showIsAllSelected(boolean isAllselected);
        void showIsjoined(boolean joined);
    }

    /**
     * Presenter side of the item and author clicks that the view also declares.
     */
    interface IPresenter{
        void clickClanForumItem(ClanListItemBean forumListBean);
        void clickClanForumAuthor(ClanListItemBean forumListBean);
    }
}
